/*
 * Builds the horizontal row placed at the start of a TextInputLayout. The row holds a checkable
 * icon button followed by a prefix text view, and the constructor configures both from styled
 * attribute values. The drawable, visibility, listener, description and size setters act on the
 * button, and updateVisibility shows the row only while the icon or the prefix is showing.
 * updatePrefixPadding copies the edit text's padding onto the prefix and runs again after each
 * measure and each icon visibility change. The tint list and mode are applied only inside
 * setStartIconDrawable, so they must be stored before a drawable is set.
 */
package app.ui.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.video.free.videodownloader.R;

import resources.ResourceUtils;
import viewcompat.MarginSupport;
import viewcompat.ViewSupport;
import viewutils.TintModeParser;

/** The layout that contains the text input layout's start icon and prefix. */
@SuppressLint("ViewConstructor")
public final class StartIconView extends LinearLayout {

    public final AppCompatTextView prefixTextView;
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView;

    /**
     * Null when the prefix attribute text was empty, so updateVisibility treats a blank prefix as
     * absent.
     */
    public CharSequence prefixText;
    /**
     * Starts false; while true, updateVisibility hides the prefix even when prefixText is set.
     */
    public boolean prefixTextHidden;

    /**
     * Kept so setStartIconClickListener can hand IconUtils the current long-click listener
     * together with the click listener.
     */
    @Nullable public View.OnLongClickListener startIconLongClickListener;

    /** The start icon's scale type. */
    public ImageView.ScaleType startIconScaleType;

    /**
     * Starts at 0, so a first setStartIconSize(0) changes nothing, while any positive size is
     * applied.
     */
    @Dimension public int startIconSize;

    /**
     * Read by setStartIconDrawable only when it is given a non-null drawable; changing these later
     * does not retint a drawable that is already set.
     */
    @Nullable public ColorStateList startIconTintList;
    @Nullable public PorterDuff.Mode startIconTintMode;

    public StartIconView(TextInputLayout textInputLayout, TintTypedArray attributes) {
        super(textInputLayout.getContext());

        this.textInputLayout = textInputLayout;

        // Starts hidden; updateVisibility near the end of the constructor decides the final state
        // from the icon and the prefix.
        setVisibility(GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        // FrameLayout params mean the row goes into a FrameLayout, pinned to the start edge and as
        // tall as its parent.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        // Create the start icon view
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);

        prefixTextView = new AppCompatTextView(getContext(), null);
        // At a large font scale the icon's end margin is set to 0, so the prefix sits directly
        // against the icon.
        if (ResourceUtils.isLargeFontScale(getContext())) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) startIconView.getLayoutParams();
            MarginSupport.setMarginEnd(lp, 0);
        }

        // Passing null through both listener setters runs IconUtils' listener setup on the button
        // once, even if no listener is ever given.
        setStartIconClickListener(null);
        setStartIconLongClickListener(null);

        // The tint is read before the drawable attribute so setStartIconDrawable can apply it to
        // that drawable.
        if (attributes.hasValue(67)) {
            startIconTintList = ResourceUtils.getColorStateList(getContext(), attributes, 67);
        }
        if (attributes.hasValue(68)) {
            startIconTintMode = TintModeParser.parseTintMode(attributes.j(68, -1), null);
        }
        // The content description and checkable flag are read only when a drawable attribute
        // exists; the button is checkable unless the attribute says otherwise.
        if (attributes.hasValue(64)) {
            setStartIconDrawable(attributes.g(64));
            if (attributes.hasValue(63)) {
                setStartIconContentDescription(attributes.getText(63));
            }

            startIconView.setCheckable(attributes.getBoolean(62, true));
        }
        // Falls back to the mtrl_min_touch_target_size dimension; a negative attribute value makes
        // setStartIconSize throw.
        setStartIconSize(attributes.f(65, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size)));

        // Without this attribute, startIconScaleType stays null and the button keeps the scale
        // type from the inflated layout.
        if (attributes.hasValue(66)) {
            startIconScaleType = IconUtils.toScaleType(attributes.j(66, -1));
            startIconView.setScaleType(startIconScaleType);
        }

        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        prefixTextView.setLayoutParams(lp);
        ViewSupport.Accessibility.setLiveRegion(prefixTextView, 1);
        prefixTextView.setTextAppearance(attributes.l(58, 0));
        if (attributes.hasValue(59)) {
            prefixTextView.setTextColor(attributes.getColorStateList(59));
        }

        CharSequence prefixText = attributes.getText(57);
        // The stored field is nulled for empty text, while the view below still receives the raw
        // value.
        this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
        prefixTextView.setText(prefixText);
        updateVisibility();

        // Children are added in this order, so the icon comes first (the start side) and the
        // prefix follows it.
        addView(startIconView);
        addView(prefixTextView);
    }

    public final void setStartIconDrawable(@Nullable Drawable drawable) {
        startIconView.setImageDrawable(drawable);
        if (drawable != null) {
            IconUtils.applyIconTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            IconUtils.refreshIconState(textInputLayout, startIconView, startIconTintList);
        } else {
            // A null drawable also clears both listeners and the content description, so a later
            // drawable needs them set again.
            setStartIconVisible(false);
            setStartIconClickListener(null);
            setStartIconLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    public final void setStartIconLongClickListener(@Nullable OnLongClickListener startIconLongClickListener) {
        this.startIconLongClickListener = startIconLongClickListener;
        IconUtils.setIconLongClickListener(startIconView, startIconLongClickListener);
    }

    /**
     * The check compares references, so an equal text held in a different CharSequence instance is
     * still set again.
     */
    public final void setStartIconContentDescription(@Nullable CharSequence startIconContentDescription) {
        if (startIconView.getContentDescription() != startIconContentDescription) {
            startIconView.setContentDescription(startIconContentDescription);
        }
    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only on a real change: with the icon GONE and visible true, false != true, so it
        // becomes VISIBLE and the padding and row visibility are refreshed.
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        // Returns early, leaving the prefix padding unchanged, while the layout's d field is null.
        TextView editText = textInputLayout.d;
        if (editText == null) {
            return;
        }

        // The start padding is 0 while the icon shows; otherwise it copies the edit text's start
        // padding, so the prefix lines up with where the text starts.
        int padding = startIconView.getVisibility() == VISIBLE ? 0 : ViewSupport.Padding.getPaddingStart(editText);
        // The top and bottom padding copy the edit text's compound padding so the prefix text sits
        // on the same line as the input, and the end gap is the prefix/suffix padding dimension.
        ViewSupport.Padding.setPaddingRelative(prefixTextView,
                padding,
                editText.getCompoundPaddingTop(),
                getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // Example: with the icon GONE and prefixText "$" not hidden, both the row and the prefix
        // become VISIBLE; with the icon GONE and prefixText null, the whole row is GONE.
        final boolean showPrefixView = prefixText != null && !prefixTextHidden;
        setVisibility(startIconView.getVisibility() == VISIBLE || showPrefixView ? VISIBLE : GONE);
        prefixTextView.setVisibility(showPrefixView ? VISIBLE : GONE);
        textInputLayout.q();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after every measure pass, so the prefix padding follows later changes to the edit
        // text's padding.
        updatePrefixPadding();
    }

    public final void setStartIconClickListener(@Nullable OnClickListener startIconOnClickListener) {
        // The stored long-click listener is passed along, so setting a click listener keeps the
        // current long-click listener attached.
        IconUtils.setIconClickListener(startIconView, startIconOnClickListener, startIconLongClickListener);
    }

    public final void setStartIconSize(@Dimension int startIconSize) {
        // Negative sizes throw; a size equal to the current one returns without touching the
        // button.
        if (startIconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (startIconSize != this.startIconSize) {
            this.startIconSize = startIconSize;
            IconUtils.setIconSize(startIconView, startIconSize);
        }
    }
}
