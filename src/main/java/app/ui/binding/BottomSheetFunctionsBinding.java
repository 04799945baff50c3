package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder for the functions sheet: cancel, five rows and three dividers. Same-typed views are
 * told apart only by position. The root is returned by the caller itself, so no field keeps it.
 */
public final class BottomSheetFunctionsBinding {
    public final TextView tvCancel;
    public final TextView tvFunction1;
    public final TextView tvFunction2;
    public final TextView tvFunction3;
    public final TextView tvFunction4;
    public final TextView tvFunction5;
    public final View viewDivider1;
    public final View viewDivider2;
    public final View viewDivider3;

    public BottomSheetFunctionsBinding(ConstraintLayout rootView
        , TextView tvCancel
        , TextView tvFunction1
        , TextView tvFunction2
        , TextView tvFunction3
        , TextView tvFunction4
        , TextView tvFunction5
        , View viewDivider1
        , View viewDivider2
        , View viewDivider3
    ) {
        this.tvCancel = tvCancel;
        this.tvFunction1 = tvFunction1;
        this.tvFunction2 = tvFunction2;
        this.tvFunction3 = tvFunction3;
        this.tvFunction4 = tvFunction4;
        this.tvFunction5 = tvFunction5;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
    }

}
