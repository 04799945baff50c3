// Stand-in for SSCustomBottomNavigation (com.simform, not served here), written from HomeFragment's calls: a row of
// tab cells that HomeFragment fills, with the styling values it reads and a listener for taps.
package com.simform.custombottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import bottomnav.BottomNavItem;
import bottomnav.NavCellView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class SSCustomBottomNavigation extends FrameLayout {
    public BottomNavItem[] models = new BottomNavItem[0];
    public final ArrayList<BottomNavItem> items = new ArrayList<>();
    public final ArrayList<NavCellView> cells = new ArrayList<>();
    public final LinearLayout cellsLayout;
    public int selectedIndex = -1;
    public boolean hasAnimation;
    public boolean isShowing;
    public Function2<BottomNavItem, Integer, Unit> onShowListener;
    public Function1<BottomNavItem, Unit> onClickMenuListener;
    public int cellHeight;
    public int defaultIconColor = Color.GRAY;
    public int selectedIconColor = Color.rgb(0x1E, 0x63, 0xD6);
    public int iconTextColor = Color.DKGRAY;
    public int selectedIconTextColor = Color.rgb(0x1E, 0x63, 0xD6);
    public float iconTextSize = 12f;
    public Typeface iconTextTypeface = Typeface.DEFAULT;
    public int countTextColor = Color.WHITE;
    public int countBackgroundColor = Color.RED;
    public Typeface countTypeface = Typeface.DEFAULT;
    public int backgroundBottomColor = Color.WHITE;
    public Drawable backgroundBottomDrawable;
    public int rippleColor = Color.LTGRAY;

    public SSCustomBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        cellsLayout = new LinearLayout(context);
        addView(cellsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
    }

    public void setOnClickMenuListener(Function1<BottomNavItem, Unit> listener) { onClickMenuListener = listener; }
    public void setCountTextColor(int color) { countTextColor = color; }
    public void setCountBackgroundColor(int color) { countBackgroundColor = color; }
    public void setCountTypeface(Typeface typeface) { countTypeface = typeface; }
    public void setBackgroundBottomColor(int color) { backgroundBottomColor = color; setBackgroundColor(color); }
    public void setBackgroundBottomDrawable(Drawable drawable) {
        backgroundBottomDrawable = drawable;
        if (drawable != null) setBackground(drawable);
    }

    /** Selects the tab with this id: its cell shows as selected, the others not. */
    public void show(int id, boolean animate) {
        // The real library moves a curved bump under the selected cell, animated when animate is
        // true; here selecting only recolours each cell, and NavCellView's updateEnabled ignores
        // animate.
        selectedIndex = id;
        for (int i = 0; i < items.size(); i++) {
            cells.get(i).updateEnabled(items.get(i).getId() == id, animate);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show(selectedIndex, false);
    }
}
