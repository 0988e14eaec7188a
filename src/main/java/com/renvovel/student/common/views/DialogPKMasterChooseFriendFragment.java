/*
 * Dialog that lets the player choose how to start a PK match. It sizes its window like the other
 * dialogs in this package. initData reads the physical-power cost from the gold/power config, and
 * initView shows that cost negated. Confirm reports the dialog's tag to an optional listener,
 * while the invite and match options dismiss and post a PkMasterCreatRoomEvent carrying 1 or 2.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PkMasterCreatRoomEvent;
import com.renvovel.student.utils.DisplayUtil;

public class DialogPKMasterChooseFriendFragment extends BaseFragment {

    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.image_invite_friend)
    LinearLayout image_invite_friend;
    @Bind(R.id.image_match_friend)
    ImageView image_match_friend;
    @Bind(R.id.tv_pk_master_power_need)
    TextView tv_pk_master_power_need;

    /**
     * Set by initData and shown by initView, so initData must run first or the label reads
     * "-null".
     */
    private String powerNeed;
    private int room_id;

    /**
     * Creates the dialog with no arguments bundle; room_id and the listener are set through
     * setters.
     */
    public static DialogPKMasterChooseFriendFragment newInstance() {
        return new DialogPKMasterChooseFriendFragment();
    }

    private OnSingleConfirmClickListener onSingleConfirmClickListener;



    public void setRoom_id(int room_id){
        this.room_id=room_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//使对话框没有标题
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        new DisplayUtil(getContext());
        int w_screen = DisplayUtil.getWidthInDp(getContext());
        // Fixed 540px width on screens at least 800dp wide, otherwise full width inside the
        // space_30 side padding.
        lp.width = w_screen >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs after the dialog has been asked
                // to close.
                dismiss();
                // The listener is optional, and the tag is the one the dialog was shown with.
                if (onSingleConfirmClickListener != null)
                    onSingleConfirmClickListener.onConfirmClick(getTag());
            }
        });

        image_invite_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // 1 marks the invite option, so subscribers can tell it apart from the match
                // option's 2.
                BusProvider.getBusInstance().post(new PkMasterCreatRoomEvent(1));
            }
        });

        image_match_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                BusProvider.getBusInstance().post(new PkMasterCreatRoomEvent(2));
            }
        });

    }

    @Override
    public void initData() {
        // getPhysical yields the cost as a string, since it is stored in a String field.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_pk.getPhysical();
    }

    @Override
    public void initView() {
        // A cost of "5" is shown as "-5".
        tv_pk_master_power_need.setText("-" + powerNeed);
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_pk_master_choose_friend;
    }

    /**
     * Implemented by the host to learn which tagged dialog was confirmed.
     */
    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }
}
