/*
 * Builds a popup menu: each added ActionItem becomes a TextView row appended to a LinearLayout,
 * which is the content of a PopupWindow. A tap reports the row's position and action id to the
 * item listener, then closes the popup unless the item is sticky. Any closing of the window
 * reaches the dismiss listener. Both listener fields are read when the event happens, so they can
 * be set before or after items are added.
 */
package com.wellatec.kanakadara_stotram.quickAction;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup menu anchored to a view, listing its action items in the order they were added.
 */
public class QuickAction {

    /**
     * pos is the row's index in the order items were added, counting from 0; actionId is the value
     * the ActionItem was built with.
     */
    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private LinearLayout list;
    private PopupWindow window;
    private OnActionItemClickListener itemClickListener;
    private OnDismissListener dismissListener;

    // orientation is LinearLayout's: 0 a horizontal row, 1 a vertical list
    public QuickAction(Context context, int orientation) {
        list = new LinearLayout(context);
        list.setOrientation(orientation);
        list.setBackgroundColor(Color.WHITE);
        // The last argument makes the popup focusable, so it takes key input such as Back.
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Forwards every window dismissal, including a tap on a non-sticky item, to whatever
        // listener is set at that moment.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void addActionItem(final ActionItem action) {
        // The position is fixed when the item is added, from the rows already present: the first
        // item gets 0, the fourth gets 3.
        final int pos = list.getChildCount();
        TextView item = new TextView(list.getContext());
        item.setText(action.title);
        item.setTextColor(Color.BLACK);
        item.setPadding(16, 16, 16, 16);
        item.setCompoundDrawablesWithIntrinsicBounds(action.icon, null, null, null);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(QuickAction.this, pos, action.actionId);
                }
                // The listener has already run at this point, so it still sees the popup showing.
                if (!action.sticky) {
                    window.dismiss();
                }
            }
        });
        list.addView(item);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show(View anchor) {
        // Places the popup below the anchor view.
        window.showAsDropDown(anchor);
    }
}
