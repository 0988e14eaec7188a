/*
 * Shows a bottom-animated, full-width dialog that lists up to three score-rule entries for each of
 * five tiers: country, province, city, area and school. The entries come from either the team set
 * or the personal set of a `ScoreRuleBean`. initView picks the set from `type` and writes each
 * tier's first `level_name` into a heading. It hides rows that have no matching entry and marks
 * the image numbered `select_positon` with the checked icon. A tap on a row dismisses the dialog
 * and posts a `GroupOrPersonalDialogEvent` on the shared bus. The event carries the chosen entry's
 * type, level, prize, score and level name, plus a code from 1 to 15 that identifies tier and row.
 * `type` is the shared state both steps key on, so initView must have filled the matching lists
 * before any click is handled.
 */
package com.renvovel.student.modules.archive.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.GroupOrPersonalDialogEvent;
import com.renvovel.student.modules.main.vo.response.GetActivityOutsideDataListResponse;

import java.util.List;

/**
 * Suppresses Android lint's rule that fragments be created only through a public no-argument
 * constructor, because this class takes its data through constructor arguments instead.
 */
@SuppressLint("ValidFragment")
public class GroupOrPersonalDialog extends BaseFragment {

    @Bind(R.id.ll_level)
    LinearLayout llLevel;
    /**
     * One heading per tier, set to the `level_name` of that tier's first entry.
     */
    @Bind(R.id.tv_country)
    TextView tvCountry;
    @Bind(R.id.tv_provice)
    TextView tvProvice;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    /**
     * Three rows per tier. Row n of a tier shows list entry n-1 and becomes GONE when the list is
     * too short to back it.
     */
    @Bind(R.id.ll_country_1)
    LinearLayout llCountry1;
    @Bind(R.id.ll_country_2)
    LinearLayout llCountry2;
    @Bind(R.id.ll_country_3)
    LinearLayout llCountry3;
    @Bind(R.id.ll_provice_1)
    LinearLayout llProvice1;
    @Bind(R.id.ll_provice_2)
    LinearLayout llProvice2;
    @Bind(R.id.ll_provice_3)
    LinearLayout llProvice3;
    @Bind(R.id.ll_city_1)
    LinearLayout llCity1;
    @Bind(R.id.ll_city_2)
    LinearLayout llCity2;
    @Bind(R.id.ll_city_3)
    LinearLayout llCity3;
    @Bind(R.id.ll_area_1)
    LinearLayout llArea1;
    @Bind(R.id.ll_area_2)
    LinearLayout llArea2;
    @Bind(R.id.ll_area_3)
    LinearLayout llArea3;
    @Bind(R.id.ll_school_1)
    LinearLayout llSchool1;
    @Bind(R.id.ll_school_2)
    LinearLayout llSchool2;
    @Bind(R.id.ll_school_3)
    LinearLayout llSchool3;
    /**
     * Fifteen check-mark images, numbered 1 to 15 in the same order as the event codes posted from
     * onViewClicked.
     */
    @Bind(R.id.iv_country_1)
    ImageView iv_country_1;
    @Bind(R.id.iv_country_2)
    ImageView iv_country_2;
    @Bind(R.id.iv_country_3)
    ImageView iv_country_3;
    @Bind(R.id.iv_country_4)
    ImageView iv_country_4;
    @Bind(R.id.iv_country_5)
    ImageView iv_country_5;
    @Bind(R.id.iv_country_6)
    ImageView iv_country_6;
    @Bind(R.id.iv_country_7)
    ImageView iv_country_7;
    @Bind(R.id.iv_country_8)
    ImageView iv_country_8;
    @Bind(R.id.iv_country_9)
    ImageView iv_country_9;
    @Bind(R.id.iv_country_10)
    ImageView iv_country_10;
    @Bind(R.id.iv_country_11)
    ImageView iv_country_11;
    @Bind(R.id.iv_country_12)
    ImageView iv_country_12;
    @Bind(R.id.iv_country_13)
    ImageView iv_country_13;
    @Bind(R.id.iv_country_14)
    ImageView iv_country_14;
    @Bind(R.id.iv_country_15)
    ImageView iv_country_15;
    /**
     * Set from the constructor argument.
     */
    private Context context;

    /**
     * Source of both entry sets. Only the team set or the personal set is read, depending on
     * `type`.
     */
    private  GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean scoreRuleBean;
    /**
     * The team lists stay null unless `type` is "isGroup". initView is the only place that assigns
     * them.
     */
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.TeamBean.CountryBeanX> country;
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.TeamBean.ProvinceBeanX> province;
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.TeamBean.CityBeanX> city;
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.TeamBean.AreaBeanX> area;
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.TeamBean.SchoolBeanX> school;

    /**
     * The personal lists are assigned only when `type` is anything other than "isGroup", so one of
     * the two list sets is null for any given instance.
     */
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.PersonalBean.CountryBean> country_personal;
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.PersonalBean.ProvinceBean> province_personal;
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.PersonalBean.CityBean> city_personal;
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.PersonalBean.AreaBean> area_personal;
    private List<GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean.PersonalBean.SchoolBean> school_personal;

    /**
     * "isGroup" selects the team set. Every other value falls into the personal branch. It must be
     * non-null, since `equals` is called on it in both initView and onViewClicked.
     */
    private  String type;


    /**
     * Values 1 to 15 mark the matching `iv_country_N` as checked. Any other value, including 0,
     * leaves every image as the layout defines it.
     */
    private int select_positon;

    /**
     * Only stores the arguments. No view or list is touched here, because the fields are not bound
     * and the lists are not read until initView runs.
     */
    public GroupOrPersonalDialog(PublishGrawRecordActivity context, GetActivityOutsideDataListResponse.DataBean.ListBean.ScoreRuleBean scoreRuleBean, String type, int select_positon) {
        this.scoreRuleBean = scoreRuleBean;
        this.type=type;
        this.context = context;
        this.select_positon=select_positon;
    }

    /**
     * Nothing to load. All data arrives through the constructor.
     */
    @Override
    public void initData() {

    }
    /**
     * Fills the dialog from the selected entry set. It calls `getDialog()` and reads bound fields,
     * so it must run after the dialog exists and after binding. The five tiers get identical
     * treatment: read the list, set the heading, hide surplus rows.
     */
    @Override
    public void initView() {
        // Window styling is applied before any content is set.
        initDialog();
        // The same `"isGroup"` test is repeated in onViewClicked, so both methods agree on which
        // list set is populated.
        if(type.equals("isGroup")){//是团队的话

            // Each tier list is read through `getTeam()`. A null team object or a null list stops
            // initView with a NullPointerException.
            country=scoreRuleBean.getTeam().getCountry();
            province=scoreRuleBean.getTeam().getProvince();
            city=scoreRuleBean.getTeam().getCity();
            area=scoreRuleBean.getTeam().getArea();
            school=scoreRuleBean.getTeam().getSchool();
            // `get(0)` is read for each tier without a size check, so each of the five lists must
            // hold at least one entry. An empty list throws `IndexOutOfBoundsException` here
            // before any row is hidden.
            tvCountry.setText(country.get(0).getLevel_name());
            tvProvice.setText(province.get(0).getLevel_name());
            tvCity.setText(city.get(0).getLevel_name());
            tvArea.setText(area.get(0).getLevel_name());
            tvSchool.setText(school.get(0).getLevel_name());



            // Rows are hidden from the bottom up to match the list size. Size 1 hides rows 2 and
            // 3, size 2 hides row 3, and size 3 or more leaves all three rows. For example, a
            // country list of two entries hides `llCountry3`, so only `get(0)` and `get(1)` can be
            // reached by a click. Entries past the third never get a row.
            if(country.size()==1){
                llCountry2.setVisibility(View.GONE);
                llCountry3.setVisibility(View.GONE);

            }else if(country.size()==2){
                llCountry3.setVisibility(View.GONE);
            }


            // The same size-to-row rule applied to provinces.
            if(province.size()==1){
                llProvice2.setVisibility(View.GONE);
                llProvice3.setVisibility(View.GONE);
            }else if(province.size()==2){
                llProvice3.setVisibility(View.GONE);
            }


            // The same rule applied to cities.
            if(city.size()==1){
                llCity2.setVisibility(View.GONE);
                llCity3.setVisibility(View.GONE);
            }else if(city.size()==2){
                llCity3.setVisibility(View.GONE);
            }


            // The same rule applied to areas.
            if(area.size()==1){
                llArea2.setVisibility(View.GONE);
                llArea3.setVisibility(View.GONE);
            }else if(area.size()==2){
                llArea3.setVisibility(View.GONE);
            }




            // The same rule applied to schools.
            if(school.size()==1){
                llSchool2.setVisibility(View.GONE);
                llSchool3.setVisibility(View.GONE);
            }else if(school.size()==2){
                llSchool3.setVisibility(View.GONE);
            }

            // At most one image is set, because the chain stops at the first match. For example,
            // `select_positon` 8 sets only `iv_country_8`.
            if(select_positon==1){
                iv_country_1.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==2){
                iv_country_2.setImageResource(R.mipmap.iv_checked);
            } else   if(select_positon==3){
                iv_country_3.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==4){
                iv_country_4.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==5){
                iv_country_5.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==6){
                iv_country_6.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==7){
                iv_country_7.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==8){
                iv_country_8.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==9){
                iv_country_9.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==10){
                iv_country_10.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==11){
                iv_country_11.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==12){
                iv_country_12.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==13){
                iv_country_13.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==14){
                iv_country_14.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==15){
                iv_country_15.setImageResource(R.mipmap.iv_checked);
            }








        }else{//是个人的话
            // The personal branch mirrors the team branch through `getPersonal()`, with the same
            // non-null and non-empty requirements on each list.
            country_personal=scoreRuleBean.getPersonal().getCountry();
            province_personal=scoreRuleBean.getPersonal().getProvince();
            city_personal=scoreRuleBean.getPersonal().getCity();
            area_personal=scoreRuleBean.getPersonal().getArea();
            school_personal=scoreRuleBean.getPersonal().getSchool();
            // As in the team branch, each personal list needs at least one entry, or `get(0)`
            // throws.
            tvCountry.setText(country_personal.get(0).getLevel_name());
            tvProvice.setText(province_personal.get(0).getLevel_name());
            tvCity.setText(city_personal.get(0).getLevel_name());
            tvArea.setText(area_personal.get(0).getLevel_name());
            tvSchool.setText(school_personal.get(0).getLevel_name());



            // Hides rows from the bottom for sizes 1 and 2, exactly as in the team branch.
            if(country_personal.size()==1){
                llCountry2.setVisibility(View.GONE);
                llCountry3.setVisibility(View.GONE);

            }else if(country_personal.size()==2){
                llCountry3.setVisibility(View.GONE);
            }


            // Province rows for the personal set.
            if(province_personal.size()==1){
                llProvice2.setVisibility(View.GONE);
                llProvice3.setVisibility(View.GONE);
            }else if(province_personal.size()==2){
                llProvice3.setVisibility(View.GONE);
            }


            // City rows for the personal set.
            if(city_personal.size()==1){
                llCity2.setVisibility(View.GONE);
                llCity3.setVisibility(View.GONE);
            }else if(city_personal.size()==2){
                llCity3.setVisibility(View.GONE);
            }


            // Area rows for the personal set.
            if(area_personal.size()==1){
                llArea2.setVisibility(View.GONE);
                llArea3.setVisibility(View.GONE);
            }else if(area_personal.size()==2){
                llArea3.setVisibility(View.GONE);
            }




            // School rows for the personal set.
            if(school_personal.size()==1){
                llSchool2.setVisibility(View.GONE);
                llSchool3.setVisibility(View.GONE);
            }else if(school_personal.size()==2){
                llSchool3.setVisibility(View.GONE);
            }

            // The check mark is picked by `select_positon` alone, regardless of which entry set is
            // shown.
            if(select_positon==1){
                iv_country_1.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==2){
                iv_country_2.setImageResource(R.mipmap.iv_checked);
            } else   if(select_positon==3){
                iv_country_3.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==4){
                iv_country_4.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==5){
                iv_country_5.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==6){
                iv_country_6.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==7){
                iv_country_7.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==8){
                iv_country_8.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==9){
                iv_country_9.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==10){
                iv_country_10.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==11){
                iv_country_11.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==12){
                iv_country_12.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==13){
                iv_country_13.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==14){
                iv_country_14.setImageResource(R.mipmap.iv_checked);
            }else   if(select_positon==15){
                iv_country_15.setImageResource(R.mipmap.iv_checked);
            }

        }


    }

    /**
     * Nothing to register here. Row clicks are wired by the binder to onViewClicked.
     */
    @Override
    public void initEvent() {

    }

    /**
     * Styles the dialog's window: transparent background, bottom-slide animation, no decor
     * padding, full width and centered. It reads `getDialog().getWindow()` several times, so the
     * dialog must already be created when this runs.
     */
    private void initDialog() {
        //设置背景颜色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 设置DialogFragment的风格
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The animation resource is assigned into the window's attributes object. It is applied
        // together with the size changes by the `setAttributes` call below.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AnimBottom;
        Window window = this.getDialog().getWindow();
        // Zeroing the decor view's padding lets the MATCH_PARENT width below actually reach the
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置宽度为屏宽、居中显示。
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full screen width, with height sized to the content, so the dialog is as tall as the
        // visible rows need.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Edits to the attributes object take effect on the window through this call.
        window.setAttributes(wlp);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Handles a tap on any of the fifteen rows. It dismisses the dialog, then posts an event built
     * from the tapped entry. For tier t (country 0, province 1, city 2, area 3, school 4) and row
     * r (1 to 3), it reads list index r-1 and sends code 3t+r. For example, `ll_area_2` gives t=3
     * and r=2, so it reads `area.get(1)` and sends 11. A hidden row cannot be tapped, which keeps
     * each index within the list size set in initView.
     */
    @OnClick({R.id.ll_country_1, R.id.ll_country_2, R.id.ll_country_3,
            R.id.ll_provice_1, R.id.ll_provice_2, R.id.ll_provice_3, R.id.ll_city_1, R.id.ll_city_2, R.id.ll_city_3, R.id.ll_area_1, R.id.ll_area_2, R.id.ll_area_3, R.id.ll_school_1, R.id.ll_school_2, R.id.ll_school_3})
    public void onViewClicked(View view) {
        // Only the fifteen row ids reach this switch, so no default branch is needed.
        switch (view.getId()) {
            case R.id.ll_country_1:
                // The dismiss call comes first, and the event is still posted afterwards in the
                // same call, so subscribers receive the selection even though the dialog is
                // closing.
                getDialog().dismiss();
                // The event's first argument repeats the branch taken: "isGroup" for the team set
                // and "isPersonal" for the personal set. A subscriber can tell which set the entry
                // came from without seeing `type`.
                if(type.equals("isGroup")){
                    // The last argument 1 is the code for the country tier's first row. It uses
                    // the same numbering as `select_positon`, which decides the check mark.
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",country.get(0).getType(),country.get(0).getLevel(),country.get(0).getPrize(),country.get(0).getScore(),country.get(0).getLevel_name(),1);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",country_personal.get(0).getType(),country_personal.get(0).getLevel(),country_personal.get(0).getPrize(),country_personal.get(0).getScore(),country_personal.get(0).getLevel_name(),1);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }


                break;
            // Second country row: index 1, code 2.
            case R.id.ll_country_2:
                getDialog().dismiss();
                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",country.get(1).getType(),country.get(1).getLevel(),country.get(1).getPrize(),country.get(1).getScore(),country.get(1).getLevel_name(),2);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",country_personal.get(1).getType(),country_personal.get(1).getLevel(),country_personal.get(1).getPrize(),country_personal.get(1).getScore(),country_personal.get(1).getLevel_name(),2);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }

                break;
            // Third country row: index 2, code 3. This row is visible only when the active country
            // list has three or more entries.
            case R.id.ll_country_3:
                getDialog().dismiss();


                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",country.get(2).getType(),country.get(2).getLevel(),country.get(2).getPrize(),country.get(2).getScore(),country.get(2).getLevel_name(),3);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",country_personal.get(2).getType(),country_personal.get(2).getLevel(),country_personal.get(2).getPrize(),country_personal.get(2).getScore(),country_personal.get(2).getLevel_name(),3);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }


                break;
            // First province row: index 0, code 4, where 3·1+1 = 4.
            case R.id.ll_provice_1:
                getDialog().dismiss();


                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",province.get(0).getType(),province.get(0).getLevel(),province.get(0).getPrize(),province.get(0).getScore(),province.get(0).getLevel_name(),4);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",province_personal.get(0).getType(),province_personal.get(0).getLevel(),province_personal.get(0).getPrize(),province_personal.get(0).getScore(),province_personal.get(0).getLevel_name(),4);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }



                break;
            // Second province row: index 1, code 5.
            case R.id.ll_provice_2:
                getDialog().dismiss();

                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",province.get(1).getType(),province.get(1).getLevel(),province.get(1).getPrize(),province.get(1).getScore(),province.get(1).getLevel_name(),5);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",province_personal.get(1).getType(),province_personal.get(1).getLevel(),province_personal.get(1).getPrize(),province_personal.get(1).getScore(),province_personal.get(1).getLevel_name(),5);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }



                break;
            // Third province row: index 2, code 6.
            case R.id.ll_provice_3:
                getDialog().dismiss();

                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",province.get(2).getType(),province.get(2).getLevel(),province.get(2).getPrize(),province.get(2).getScore(),province.get(2).getLevel_name(),6);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",province_personal.get(2).getType(),province_personal.get(2).getLevel(),province_personal.get(2).getPrize(),province_personal.get(2).getScore(),province_personal.get(2).getLevel_name(),6);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }




                break;
            // First city row: index 0, code 7.
            case R.id.ll_city_1:
                getDialog().dismiss();

                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",city.get(0).getType(),city.get(0).getLevel(),city.get(0).getPrize(),city.get(0).getScore(),city.get(0).getLevel_name(),7);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",city_personal.get(0).getType(),city_personal.get(0).getLevel(),city_personal.get(0).getPrize(),city_personal.get(0).getScore(),city_personal.get(0).getLevel_name(),7);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }


                break;
            // Second city row: index 1, code 8.
            case R.id.ll_city_2:
                getDialog().dismiss();

                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",city.get(1).getType(),city.get(1).getLevel(),city.get(1).getPrize(),city.get(1).getScore(),city.get(1).getLevel_name(),8);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",city_personal.get(1).getType(),city_personal.get(1).getLevel(),city_personal.get(1).getPrize(),city_personal.get(1).getScore(),city_personal.get(1).getLevel_name(),8);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }


                break;
            // Third city row: index 2, code 9.
            case R.id.ll_city_3:
                getDialog().dismiss();

                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",city.get(2).getType(),city.get(2).getLevel(),city.get(2).getPrize(),city.get(2).getScore(),city.get(2).getLevel_name(),9);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",city_personal.get(2).getType(),city_personal.get(2).getLevel(),city_personal.get(2).getPrize(),city_personal.get(2).getScore(),city_personal.get(2).getLevel_name(),9);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }




                break;
            // First area row: index 0, code 10.
            case R.id.ll_area_1:
                getDialog().dismiss();

                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",area.get(0).getType(),area.get(0).getLevel(),area.get(0).getPrize(),area.get(0).getScore(),area.get(0).getLevel_name(),10);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",area_personal.get(0).getType(),area_personal.get(0).getLevel(),area_personal.get(0).getPrize(),area_personal.get(0).getScore(),area_personal.get(0).getLevel_name(),10);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }


        break;
            // Second area row: index 1, code 11.
            case R.id.ll_area_2:
                getDialog().dismiss();


                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",area.get(1).getType(),area.get(1).getLevel(),area.get(1).getPrize(),area.get(1).getScore(),area.get(1).getLevel_name(),11);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",area_personal.get(1).getType(),area_personal.get(1).getLevel(),area_personal.get(1).getPrize(),area_personal.get(1).getScore(),area_personal.get(1).getLevel_name(),11);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }



                break;
            // Third area row: index 2, code 12.
            case R.id.ll_area_3:
                getDialog().dismiss();


                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",area.get(2).getType(),area.get(2).getLevel(),area.get(2).getPrize(),area.get(2).getScore(),area.get(2).getLevel_name(),12);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",area_personal.get(2).getType(),area_personal.get(2).getLevel(),area_personal.get(2).getPrize(),area_personal.get(2).getScore(),area_personal.get(2).getLevel_name(),12);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }






                break;
            // First school row: index 0, code 13.
            case R.id.ll_school_1:
                getDialog().dismiss();


                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",school.get(0).getType(),school.get(0).getLevel(),school.get(0).getPrize(),school.get(0).getScore(),school.get(0).getLevel_name(),13);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",school_personal.get(0).getType(),school_personal.get(0).getLevel(),school_personal.get(0).getPrize(),school_personal.get(0).getScore(),school_personal.get(0).getLevel_name(),13);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }


                break;
            // Second school row: index 1, code 14.
            case R.id.ll_school_2:
                getDialog().dismiss();

                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",school.get(1).getType(),school.get(1).getLevel(),school.get(1).getPrize(),school.get(1).getScore(),school.get(1).getLevel_name(),14);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",school_personal.get(1).getType(),school_personal.get(1).getLevel(),school_personal.get(1).getPrize(),school_personal.get(1).getScore(),school_personal.get(1).getLevel_name(),14);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }

                break;
            // Third school row: index 2, code 15, the highest code and the last `iv_country`
            // image.
            case R.id.ll_school_3:
                getDialog().dismiss();

                if(type.equals("isGroup")){
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isGroup",school.get(2).getType(),school.get(2).getLevel(),school.get(2).getPrize(),school.get(2).getScore(),school.get(2).getLevel_name(),15);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }else{
                    GroupOrPersonalDialogEvent groupOrPersonalDialogEvent = new GroupOrPersonalDialogEvent( "isPersonal",school_personal.get(2).getType(),school_personal.get(2).getLevel(),school_personal.get(2).getPrize(),school_personal.get(2).getScore(),school_personal.get(2).getLevel_name(),15);
                    BusProvider.getBusInstance().post(groupOrPersonalDialogEvent);
                }


                break;
        }
    }

    /**
     * Names the layout that supplies every id the binder looks up. A replacement layout must
     * contain all 36 of them.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_group_or_personal;
    }

}
