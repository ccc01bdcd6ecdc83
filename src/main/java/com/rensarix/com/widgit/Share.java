/*
 * Shows a bottom popup with two sharing buttons and sends a web-page share through the WeChat SDK
 * when one of them is tapped. sendShare stores the url, content and title, builds the popup on
 * first use, and shows it while dimming the activity window. Each button passes the stored values
 * to showShare and closes the popup. The dismiss listener restores the window alpha and resets
 * mIsShowing, so both changes are undone together however the popup closes.
 */
package com.rensarix.com.widgit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rensarix.com.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Share {

    private PopupWindow pop;
    private Context context;
    /**
     * The same context cast to Activity; passing a context that is not an Activity makes the
     * constructor throw ClassCastException.
     */
    private Activity activity;
    private boolean mIsShowing = false;
    /**
     * The activity window's attributes, read once and reused: alpha is lowered before showing and
     * set back to 1 on dismiss, each change applied again through setAttributes.
     */
    private WindowManager.LayoutParams params;
    private String mUrl, content, title;

    public Share(Context context) {
        this.context = context;
        activity = (Activity) context;
        params = activity.getWindow().getAttributes();
    }

    public void sendShare(int resId, String mUrl, String content, String title) {
        // The popup is built once; its buttons share the url, content and title of the latest call.
        this.mUrl = mUrl;
        this.content = content;
        this.title = title;
        if (pop == null) initPop();
        // mIsShowing stops a second call from showing the popup again while it is up; only the
        // stored texts change, so a later tap shares the newest values.
        if (!mIsShowing) {
            params.alpha = 0.3f;
            activity.getWindow().setAttributes(params);
            // resId must name a view in the activity's current layout; it serves only as the
            // parent whose window the bottom-aligned popup attaches to.
            pop.showAtLocation((View) activity.findViewById(resId),Gravity.BOTTOM,0,0);
            mIsShowing = true;
        }
    }

    private void initPop() {
        //加载布局
        View view= LayoutInflater.from(context).inflate(R.layout.share_pop_layout,null);
        LinearLayout wx = (LinearLayout) view.findViewById(R.id.share_wx);
        LinearLayout wxFrend = (LinearLayout) view.findViewById(R.id.share_wx_frend);
        //监听
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 微信
                showShare(false,mUrl,content,title);
                pop.dismiss();
            }
        });
        wxFrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(true,mUrl,content,title);
                pop.dismiss();
            }
        });
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        /*设置外部方法*/
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pop.setAnimationStyle(R.style.anim_pop_bottombar);
        mIsShowing = false;

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIsShowing = false;
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
        // Returning true for ACTION_OUTSIDE consumes touches outside the popup before the window's
        // own touch handling sees them; all other events are passed on.
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * isFrend picks the scene: true posts to the timeline, and false sends to a chat session. The
     * API object is created and registered again on every call.
     */
    private void showShare(boolean isFrend,String mUrl,String content,String title) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        //分享的封装处理
        WXWebpageObject webpage = new WXWebpageObject();
        //分享的数据路径
        webpage.webpageUrl = mUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        //分享的描述
        msg.description = content;
        //获取一个分享的图标
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launch);
        msg.setThumbImage(thumb);
        thumb.recycle();
        //分享界面的数据
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "weixin_share";
        req.message = msg;
        if (isFrend)  req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        else req.scene = SendMessageToWX.Req.WXSceneSession;//好友
        //调用分享的开关
        api.sendReq(req);
    }

}
