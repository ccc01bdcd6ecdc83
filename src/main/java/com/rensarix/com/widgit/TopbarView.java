/*
 * Wraps an already inflated title bar view and offers setters for its title, left and right text
 * and images, background and click listeners. The constructor looks up each child once, and every
 * setter checks its view for null first. So a missing title bar, or a layout lacking one of the
 * ids, makes those calls do nothing instead of failing.
 */
package com.rensarix.com.widgit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensarix.com.R;

/**
 * Topbar绑定
 *
 */
public class TopbarView {
    private RelativeLayout topBar;
    private TextView leftTextView;
    private ImageView leftImageView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private TextView titleView;
    private ImageView titleImg;

    /**
     * A null topbar leaves all fields null; each found view must match its cast type, or the
     * constructor throws ClassCastException.
     */
    public TopbarView(View topbar) {
        if (topbar != null) {
            this.topBar = (RelativeLayout) topbar.findViewById(R.id.titlebar_layout);
            this.leftTextView = (TextView) topbar.findViewById(R.id.titlebar_lefttext);
            this.leftImageView = (ImageView) topbar.findViewById(R.id.titlebar_leftimage);
            this.rightTextView = (TextView) topbar.findViewById(R.id.titlebar_righttext);
            this.rightImageView = (ImageView) topbar.findViewById(R.id.titlebar_rightimage);
            this.titleView = (TextView) topbar.findViewById(R.id.titlebar_title);
            this.titleImg = (ImageView) topbar.findViewById(R.id.title_img);
        }
    }


    /* TITILE Image相关 */

    public void setTitleImgVisibility(int visibility) {
        if (titleImg != null) {
            titleImg.setVisibility(visibility);
        }
    }


    /**
     * Sets the title image as a background resource rather than as the image source, so the
     * drawable fills the view's bounds.
     */
    public void setTitleImg(int id) {

        if (titleImg != null) {
            titleImg.setBackgroundResource(id);
        }
    }


    /**
     * 设置背景
     *
     * @param resId
     */
    public void setTittleBg(int resId) {
        if (this.topBar != null) {
            this.topBar.setBackgroundResource(resId);
        }
    }

    /* Tittle文字相关 */
    public void setLeftText(String title) {
        if (leftTextView != null) {
            leftTextView.setText(title);
        }
    }

    /**
     * Takes a string resource id; the String overload sets literal text.
     */
    public void setLeftText(int title) {
        if (leftTextView != null) {
            leftTextView.setText(title);
        }
    }

    public void setLeftImage(int resId) {
        if (leftImageView != null) {
            leftImageView.setImageResource(resId);
        }
    }

    /**
     * The text listener setters leave visibility unchanged, unlike the image listener setters.
     */
    public void setLeftTextListener(View.OnClickListener listener) {
        if (leftTextView != null) {
            leftTextView.setOnClickListener(listener);
        }

    }

    /**
     * Attaching the listener also makes the left image visible.
     */
    public void setLeftImageListener(View.OnClickListener listener) {
        if (leftImageView != null) {
            setLeftImageVisibility(View.VISIBLE);
            leftImageView.setOnClickListener(listener);
        }
    }

    /**
     * Like setTitleImg, this uses the background, and as a side effect it makes the right image
     * visible.
     */
    public void setRightImage(int resId) {
        if (rightImageView != null) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setBackgroundResource(resId);
        }
    }

    /**
     * Both setRightText overloads force the right text visible, so hiding it with
     * setRightTextVisibility before setting text does not last.
     */
    public void setRightText(String title) {
        if (rightTextView != null) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(title);
        }
    }

    public void setRightText(int title) {
        if (rightTextView != null) {
            rightTextView.setText(title);
            rightTextView.setVisibility(View.VISIBLE);
        }

    }

    public void setRightTextListener(View.OnClickListener listener) {
        if (rightTextView != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    /**
     * Attaching a listener also shows the right image; to hide it afterwards, call
     * setRightImageVisibility.
     */
    public void setRightImageListener(View.OnClickListener listener) {
        if (rightImageView != null) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * color is a packed color int, not a resource id.
     */
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitle(int title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 控制左边Image图标是否显示
     *
     * @param visibility
     */
    public void setLeftImageVisibility(int visibility) {
        if (leftImageView != null) {
            leftImageView.setVisibility(visibility);
        }
    }

    /**
     * 控制左边Textview是否显示
     *
     * @param visibility
     */
    public void setLeftTextVisibility(int visibility) {
        if (leftTextView != null) {
            leftTextView.setVisibility(visibility);
        }
    }

    /**
     * 右边TIPS显示
     *
     * @param visibility
     */
    public void setRightTextVisibility(int visibility) {
        if (rightTextView != null) {
            rightTextView.setVisibility(visibility);
        }
    }

    /**
     * 右边图标显示
     *
     * @param visibility
     */
    public void setRightImageVisibility(int visibility) {
        if (rightImageView != null) {
            rightImageView.setVisibility(visibility);
        }
    }

}
