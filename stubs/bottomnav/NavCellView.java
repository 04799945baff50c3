// Stand-in for the SSCustomBottomNavigation library's tab cell (the library is not served here), written from its
// callers: an icon over a label, tinted with the selected or the default colours.
package bottomnav;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NavCellView extends LinearLayout {
    public boolean isEnabledCell;
    public Function0<Unit> clickAction = () -> Unit.INSTANCE;
    private final ImageView icon;
    private final TextView label;
    private int defaultIconColor, selectedIconColor, iconTextColor, selectedIconTextColor;

    public NavCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(icon);
        addView(label);
    }

    public void setIcon(int resId) { icon.setImageResource(resId); }
    public void setIconText(String text) { label.setText(text); }
    public void setDefaultIconColor(int color) { defaultIconColor = color; updateEnabled(isEnabledCell, false); }
    public void setSelectedIconColor(int color) { selectedIconColor = color; updateEnabled(isEnabledCell, false); }
    public void setIconTextColor(int color) { iconTextColor = color; updateEnabled(isEnabledCell, false); }
    public void setSelectedIconTextColor(int color) { selectedIconTextColor = color; updateEnabled(isEnabledCell, false); }
    public void setIconTextTypeface(Typeface typeface) { label.setTypeface(typeface); }
    public void setIconTextSize(float size) { label.setTextSize(size); }
    public void setRippleColor(int color) { }

    /** Shows the cell as the selected tab or not; there is no animation in this stand-in. */
    public void updateEnabled(boolean enabled, boolean animate) {
        isEnabledCell = enabled;
        icon.setImageTintList(ColorStateList.valueOf(enabled ? selectedIconColor : defaultIconColor));
        label.setTextColor(enabled ? selectedIconTextColor : iconTextColor);
    }
}
