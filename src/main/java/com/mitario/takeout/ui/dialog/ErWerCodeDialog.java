/*
 * Shows a QR code built from a URL and lets the user pass that image to a callback for saving. The
 * URL and callback are plain fields: the URL is read when the view is created, and the callback
 * only when save is tapped.
 */
package com.mitario.takeout.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.mitario.takeout.R;
import com.mitario.takeout.mvp.vip.AddDialogInter;
import com.torsavan.provider.util.QRCodeUtils;

/**
 * 会员绑定二维码弹窗：把 url（H5 绑定页 "/member/bind/店铺号"）生成二维码显示，
 * 点"保存图片"时把二维码交给 mInter.saveImg 存到相册。url 和 mInter 须在 show 之前设置。
 */
public class ErWerCodeDialog extends DialogFragment {
    /**
     * May be null; a save tap then just closes the dialog.
     */
    private AddDialogInter mInter;
    private String url;
    /**
     * Keeps the generated code so the save tap hands over exactly the image on screen.
     */
    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null only when the fragment is shown as a dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_erwer_code, container);
        // The code is generated once per view creation at size 500 from whatever url holds at this
        // moment.
        bitmap = QRCodeUtils.INSTANCE.createQRCode(url, 500);
        ((ImageView) view.findViewById(R.id.iv_code)).setImageBitmap(bitmap);
        // The dialog closes on save whether or not anything was handed over.
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (mInter != null && bitmap != null) {
                mInter.saveImg(bitmap);
            }
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        return view;
    }

    public AddDialogInter getmInter() {
        return mInter;
    }

    public void setmInter(AddDialogInter mInter) {
        this.mInter = mInter;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
