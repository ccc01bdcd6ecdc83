/*
 * Shows an order's progress as seven steps. showData turns the status into index, the last reached
 * step, through initIndex. It then gives steps 0 to index the "_see" icon and the later steps the
 * normal one. A nonzero selfSend hides the first step and its spacer. Labels come from strs or
 * strs2, which hold the same seven strings, so the text of each step stays the same.
 */
package com.rensarix.com.widgit.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rensarix.com.R;
import com.rensarix.com.bean.OrderBean;

public class OrderFlowView extends FrameLayout {

    /**
     * Step labels in display order, matching the view arrays index for index; strs is used for
     * steps at or after index.
     */
    private String[] strs = {"待接单", "待收衣", "待验衣", "送洗中", "清洗中", "送回中", "待评价"};
    /**
     * Used for steps before index; it holds the same strings as strs.
     */
    private String[] strs2 = {"待接单", "待收衣", "待验衣", "送洗中", "清洗中", "送回中", "待评价"};
    @Bind({R.id.order_flow_layout1, R.id.order_flow_layout2, R.id.order_flow_layout3, R.id.order_flow_layout4,
            R.id.order_flow_layout5, R.id.order_flow_layout6, R.id.order_flow_layout7})
    View[] layouts;
    @Bind({R.id.order_flow_text1, R.id.order_flow_text2, R.id.order_flow_text3, R.id.order_flow_text4,
            R.id.order_flow_text5, R.id.order_flow_text6, R.id.order_flow_text7})
    TextView[] texts;
    @Bind({R.id.order_flow_img1, R.id.order_flow_img2, R.id.order_flow_img3, R.id.order_flow_img4,
            R.id.order_flow_img5, R.id.order_flow_img6, R.id.order_flow_img7})
    ImageView[] images;
    @Bind({R.id.order_flow_space1, R.id.order_flow_space2, R.id.order_flow_space3,
            R.id.order_flow_space4, R.id.order_flow_space5, R.id.order_flow_space6})
    View[] spaces;
    /**
     * Icons for steps not yet reached, in step order.
     */
    int[] imgRes = {R.mipmap.pending_order, R.mipmap.pending_aundry,R.mipmap.pending_yanyi, R.mipmap.pending_send,
            R.mipmap.pending_wash, R.mipmap.pending_back,R.mipmap.pending_sign};
    /**
     * Icons for reached steps, in the same order as imgRes.
     */
    int[] imgRes2 = {R.mipmap.pending_order_see, R.mipmap.pending_aundry_see,R.mipmap.pending_yanyi_see, R.mipmap.pending_send_see,
            R.mipmap.pending_wash_see, R.mipmap.pending_back_see,R.mipmap.pending_sign_see};

    /**
     * The last reached step as set by initIndex, from -1 to 7.
     */
    private volatile int index = 0;

    public OrderFlowView(Context context) {
        this(context, null);
    }

    public OrderFlowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.order_flow_layout, this);
        ButterKnife.bind(this);
    }


    public void showData(OrderBean orderBean){
        // Nothing here makes the first step visible again, so a later call with selfSend 0 still
        // leaves it hidden.
        if(orderBean.getSelfSend() != 0){
            layouts[0].setVisibility(GONE);
            spaces[0].setVisibility(GONE);
        }
        initIndex(orderBean.getStatus());
        // Status 8 gives index 4. Steps 0–4 get the reached icons and steps 5–6 the normal ones.
        // With index -1 every step is normal, and with 7 every step is reached.
        for(int i = 0; i< strs.length && i<texts.length; i++){
            texts[i].setText((i>(index-1))?strs[i]:strs2[i]);
            images[i].setImageResource(i>(index) ? imgRes[i] : imgRes2[i]);
        }
    }

    /**
     * Maps an order status to the last reached step. Negative gives -1 (nothing highlighted) and
     * 14 gives 7 (all seven). 4 (checked and confirmed, not yet sent to wash) stays on step 2 like
     * 3. 20 and 21 map to step 1, 22 to step 3, and unlisted codes to 0 (only the first step).
     */
    private void initIndex(int sta){
        if(sta < 0){
            index = -1;
        }else {
            switch (sta) {
                // Statuses 1, 2 and 3 map to steps 0, 1 and 2.
                case 1:
                case 2:
                case 3:
                    index = sta-1;
                    break;
                case 4:
                    index = 2;
                    break;
                case 5:
                case 6:
                case 7:
                    index = 3;
                    break;
                case 8:
                    index = 4;
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    index = 5;
                    break;
                case 13:
                    index = 6;
                    break;
                case 14:
                    index = 7;
                    break;

                // These codes fall outside the 1–14 range but still map onto the seven steps.
                case 20:
                case 21:
                    index = 1;
                    break;
                case 22:
                    index = 3;
                    break;
                default:
                    index = 0;
                    break;
            }
        }
    }

}
