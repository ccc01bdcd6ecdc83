/*
 * Builds a FlycoDialog BaseDialog with a use-now action and two close controls. onCreateView
 * inflates the layout and keeps three views in fields. setUiBeforShow then attaches their click
 * listeners, so it relies on onCreateView having run first. Every control dismisses the dialog,
 * and use_now also calls the UseNowClick callback when one was given.
 */
package com.rensarix.com.widgit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.rensarix.com.R;

public class HomeDialog extends BaseDialog<HomeDialog> {

    TextView use_now;
    TextView close_tv;
    ImageView close_img;
    Context context;
    LayoutInflater inflater;
    ImageView cloth;
    private UseNowClick useNowClick;

    public HomeDialog(Context context, UseNowClick useNowClick) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.useNowClick = useNowClick;
    }


    @Override
    public View onCreateView() {
        // Sizes the dialog as fractions of the screen: 0.6 of the height and the full width.
        heightScale(0.6f);
        widthScale(1f);
        View inflate = inflater.inflate(R.layout.home_dialog_layout, null, false);
        use_now = (TextView) inflate.findViewById(R.id.use_now);

        close_tv = (TextView) inflate.findViewById(R.id.close_tv);
        close_img = (ImageView) inflate.findViewById(R.id.close_img);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeDialog.this.dismiss();
            }
        });

        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeDialog.this.dismiss();
            }
        });

        use_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // useNowClick may be null, in which case the button only closes the dialog.
                if (useNowClick != null) {
                    useNowClick.useNow();
                }
                HomeDialog.this.dismiss();
            }
        });


    }

    public interface UseNowClick {
        void useNow();
    }
}
