/*
 * Lets the user pick a unit from a grid and a piece from that unit's list, then hands the chosen
 * piece's index to the hosting TestingActivity. The unit list travels as a Serializable argument,
 * and selection lives in isSelect and isSelectLine flags on the same bean objects the two adapters
 * draw, so each change sets flags and then calls updateList. selectUnit is the position of the
 * shown unit and index is the chosen piece, with -1 meaning none; initData resets both before
 * initView builds the adapters.
 */
package com.renvovel.student.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.practice.adapter.EBookUnitAdapter;
import com.renvovel.student.modules.practice.adapter.EBookUnitMusicAdapter;
import com.renvovel.student.modules.practice.beans.EBookUnitBean;
import com.renvovel.student.modules.practice.beans.EBookUnitMusicBean;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.ArrayList;
import java.util.List;

public class DialogEBookFragment extends BaseFragment {
    @Bind(R.id.grid_unit)
    MyGridView grid_unit;
    @Bind(R.id.list_music)
    ListView list_music;
    @Bind(R.id.tv_goto)
    TextView tv_goto;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Position in unitBeanList of the unit whose pieces are listed; the list must hold at least
     * one unit, since position 0 is read on start.
     */
    private int selectUnit = 0;
    private int index = -1;//选中的乐曲索引
    private List<EBookUnitBean> unitBeanList;
    private EBookUnitAdapter unitAdapter;
    private EBookUnitMusicAdapter musicAdapter;

    public static DialogEBookFragment newInstance(ArrayList<EBookUnitBean> unitBeanList) {
        Bundle args = new Bundle();
        args.putSerializable("unitBeanList", unitBeanList);
        DialogEBookFragment fragment = new DialogEBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Window setup runs here, before the dialog receives its content, because requestWindowFeature
     * only works before content is added; the window then spans the full width, wraps its height
     * and is inset by the space_15 and space_50 dimensions.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000)); // 去掉Dialog的默认边框
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉Dialog的标题
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(
                (int) getResources().getDimension(R.dimen.space_15),
                (int) getResources().getDimension(R.dimen.space_50),
                (int) getResources().getDimension(R.dimen.space_15),
                (int) getResources().getDimension(R.dimen.space_50));
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        tv_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be TestingActivity, or the cast throws ClassCastException; with no
                // piece chosen, the dialog stays open and shows a toast instead.
                if (index >= 0) {
                    ((TestingActivity) mActivity).onClickDialogScantron(index);
                    dismiss();
                } else showToast("请选择歌曲");
            }
        });
        grid_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching units clears the piece flags of both the old and the new unit, so the
                // new list starts with nothing highlighted. Any tap on a unit clears the chosen piece.
                index = -1;
                if (selectUnit != position) {
                    unitBeanList.get(selectUnit).isSelect = false;
                    unitBeanList.get(position).isSelect = true;
                    for (EBookUnitMusicBean musicBean : unitBeanList.get(selectUnit).musicBeans) {
                        musicBean.isSelect = false;
                        musicBean.isSelectLine = false;
                    }
                    for (EBookUnitMusicBean musicBean : unitBeanList.get(position).musicBeans) {
                        musicBean.isSelect = false;
                        musicBean.isSelectLine = false;
                    }
                    selectUnit = position;
                    unitAdapter.updateList(unitBeanList);
                    musicAdapter.updateList(unitBeanList.get(selectUnit).musicBeans);
                    showNoData();
                }
            }
        });
        list_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag in the shown unit, then marks the tapped row selected and
                // gives both it and the row above it the line flag. Tapping position 2 leaves rows
                // 1 and 2 with isSelectLine and only row 2 with isSelect; position 0 has no row
                // above.
                for (EBookUnitMusicBean musicBean : unitBeanList.get(selectUnit).musicBeans) {
                    musicBean.isSelect = false;
                    musicBean.isSelectLine = false;
                }
                unitBeanList.get(selectUnit).musicBeans.get(position).isSelectLine = true;
                unitBeanList.get(selectUnit).musicBeans.get(position).isSelect = true;
                if (position > 0)
                    unitBeanList.get(selectUnit).musicBeans.get(position - 1).isSelectLine = true;
                musicAdapter.updateList(unitBeanList.get(selectUnit).musicBeans);
                // Stores the bean's own index field, not the list position, for tv_goto to pass
                // on.
                index = unitBeanList.get(selectUnit).musicBeans.get(position).index;
            }
        });
    }

    @Override
    public void initData() {
        // The argument list is read only once per instance; the old unit's flag is cleared before
        // selectUnit is reset, so a reopened dialog starts at unit 0 with no piece chosen.
        if (unitBeanList == null) unitBeanList = (List<EBookUnitBean>) getArguments().getSerializable("unitBeanList");
        unitBeanList.get(selectUnit).isSelect = false;
        index = -1;
        selectUnit = 0;
    }

    @Override
    public void initView() {
        // Marks unit 0 selected and clears its piece flags, since selectUnit is 0 after initData;
        // both adapters are given the bean lists themselves, so later flag changes show after
        // updateList.
        unitBeanList.get(selectUnit).isSelect = true;
        unitAdapter = new EBookUnitAdapter(unitBeanList, getContext());
        for (EBookUnitMusicBean musicBean : unitBeanList.get(0).musicBeans) {
            musicBean.isSelect = false;
            musicBean.isSelectLine = false;
        }
        musicAdapter = new EBookUnitMusicAdapter(unitBeanList.get(selectUnit).musicBeans, getContext());
        grid_unit.setAdapter(unitAdapter);
        list_music.setAdapter(musicAdapter);
        showNoData();
    }

    private void showNoData() {
        // Shows the no-data label only when the shown unit has no pieces, which is why it is rerun
        // after each unit change.
        tv_no_data.setVisibility(unitBeanList.get(selectUnit).musicBeans.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_e_book;
    }
}
