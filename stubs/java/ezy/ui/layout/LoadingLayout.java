// Stand-in for LoadingLayout (ezy.ui.layout, not served), written from the project's calls.
// A frame around one content child that shows either the content, a loading layout or an
// empty layout (each inflated from the layout resource set for it, on first use).
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * With no layout set for loading or empty, showLoading and showEmpty show the content child
 * instead, where the library falls back to its own default layouts. There is also no error state
 * or retry button as the library has.
 */
public class LoadingLayout extends FrameLayout {
    private final Map<Integer, View> layouts = new HashMap<>();
    private View content;
    private int loadingId;
    private int emptyId;
    private CharSequence emptyText;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    public LoadingLayout setLoading(int id) {
        loadingId = id;
        return this;
    }

    public LoadingLayout setEmpty(int id) {
        emptyId = id;
        return this;
    }

    /** Sets the text of the empty layout (its first TextView). */
    public LoadingLayout setEmptyText(CharSequence value) {
        emptyText = value;
        View empty = layouts.get(emptyId);
        if (empty != null) applyEmptyText(empty);
        return this;
    }

    public void showLoading() {
        show(layout(loadingId));
    }

    public void showEmpty() {
        show(layout(emptyId));
    }

    public void showContent() {
        show(content);
    }

    private View layout(int id) {
        if (id == 0) return content;
        View view = layouts.get(id);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(id, this, false);
            addView(view);
            layouts.put(id, view);
        }
        if (id == emptyId) applyEmptyText(view);
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }

    private void applyEmptyText(View empty) {
        TextView text = firstTextView(empty);
        if (emptyText != null && text != null) text.setText(emptyText);
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
