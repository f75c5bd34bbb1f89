// Stand-in for BasePopup 1.x (razerdp.basepopup.BasePopupWindow; not served, the served 3.x has
// another API), written from the project's calls. A full-screen android.widget.PopupWindow over the
// current activity's window: the subclass's view fills it, a tap on getClickToDismissView() outside
// initAnimaView() or the back key dismisses it.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mPopupView;
    private final View mAnimaView;
    private final PopupWindow mPopupWindow;
    private boolean mFullScreen;
    private boolean mBackPressEnable = true;
    private boolean mDismissWhenTouchOutside = true;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        // As in 1.x the views are made here, so setters work before showPopupWindow().
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // the back key ends here too
                if (mBackPressEnable || mDismissing) super.dismiss();
            }
        };
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> {
                if (mDismissWhenTouchOutside) dismiss();
            });
            // taps on the content itself do not reach the dismiss view
            if (mAnimaView != null && mAnimaView != dismissView) mAnimaView.setOnClickListener(v -> { });
        }
    }

    protected abstract Animation initShowAnimation();

    public abstract View getClickToDismissView();

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public void setPopupWindowFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    public void setBackPressEnable(boolean enable) {
        mBackPressEnable = enable;
    }

    public void setDismissWhenTouchOutside(boolean dismiss) {
        mDismissWhenTouchOutside = dismiss;
    }

    public void showPopupWindow() {
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        final View anchor = ((Activity) context).getWindow().getDecorView();
        // full screen covers the status bar as well
        mPopupWindow.setClippingEnabled(!mFullScreen);
        mPopupWindow.setLayoutInScreenEnabled(mFullScreen);
        Runnable show = () -> {
            mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            Animation animation = initShowAnimation();
            if (animation != null && mAnimaView != null) mAnimaView.startAnimation(animation);
        };
        // a window not yet attached shows the popup once it is
        if (anchor.getWindowToken() == null) anchor.post(show);
        else show.run();
    }

    public void dismiss() {
        mDismissing = true;
        mPopupWindow.dismiss();
        mDismissing = false;
    }
}
