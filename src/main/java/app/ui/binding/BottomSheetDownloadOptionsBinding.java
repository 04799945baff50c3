/*
 * Holder for the download options sheet, built either by inflate or by calling bind directly on a
 * view that is already inflated. inflate inflates the layout and passes its root to bind. bind
 * looks up each child view by id and hands them to the constructor, which stores them unchanged.
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.video.free.videodownloader.R;

/**
 * Plain holder for the quality sheet. Row 1 is the second video quality, row 2 the best one and
 * row 3 audio; each row has its radio button and its size text.
 */
public final class BottomSheetDownloadOptionsBinding {
    /**
     * Private, so getRoot is the only access to the root.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clRb1;
    public final RadioButton rbHighDefinition;
    public final TextView tvVideoOption1FileSize;
    public final ConstraintLayout clRb2;
    public final RadioButton rbFullHighDefinition;
    public final TextView tvVideoOption2FileSize;
    public final ConstraintLayout clRb3;
    public final RadioButton rbAudioOnly;
    public final TextView tvAudioOptionFileSize;
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnDownload;

    public BottomSheetDownloadOptionsBinding(ConstraintLayout rootView
        , ConstraintLayout clRb1
        , RadioButton rbHighDefinition
        , TextView tvVideoOption1FileSize
        , ConstraintLayout clRb2
        , RadioButton rbFullHighDefinition
        , TextView tvVideoOption2FileSize
        , ConstraintLayout clRb3
        , RadioButton rbAudioOnly
        , TextView tvAudioOptionFileSize
        , AppCompatButton btnCancel
        , AppCompatButton btnDownload
    ) {
        this.rootView = rootView;
        this.clRb1 = clRb1;
        this.rbHighDefinition = rbHighDefinition;
        this.tvVideoOption1FileSize = tvVideoOption1FileSize;
        this.clRb2 = clRb2;
        this.rbFullHighDefinition = rbFullHighDefinition;
        this.tvVideoOption2FileSize = tvVideoOption2FileSize;
        this.clRb3 = clRb3;
        this.rbAudioOnly = rbAudioOnly;
        this.tvAudioOptionFileSize = tvAudioOptionFileSize;
        this.btnCancel = btnCancel;
        this.btnDownload = btnDownload;
    }

    /**
     * Returns the view that bind received, which for inflate is the freshly inflated layout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BottomSheetDownloadOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout params. The
        // root joins the parent only through the addView below, and a null parent with
        // attachToParent true throws there.
        View root = inflater.inflate(R.layout.bottom_sheet_download_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetDownloadOptionsBinding bind(View root) {
        // The cast throws if the root is not a ConstraintLayout. Lookups are not checked, so an id
        // missing from the layout leaves its field null. Arguments follow constructor order: three
        // per row, then cancel and download.
        return new BottomSheetDownloadOptionsBinding((ConstraintLayout) root
            , root.findViewById(R.id.cl_rb1), root.findViewById(R.id.rb_high_definition), root.findViewById(R.id.tv_video_option1_file_size)
            , root.findViewById(R.id.cl_rb2), root.findViewById(R.id.rb_full_high_definition), root.findViewById(R.id.tv_video_option2_file_size)
            , root.findViewById(R.id.cl_rb3), root.findViewById(R.id.rb_audio_only), root.findViewById(R.id.tv_audio_option_file_size)
            , root.findViewById(R.id.btn_cancel), root.findViewById(R.id.btn_download));
    }

}
