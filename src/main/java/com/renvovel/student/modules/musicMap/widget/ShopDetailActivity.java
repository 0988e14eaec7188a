/*
 * Shows one shop's detail page: the shop id taken from the launching intent is sent in one request
 * for the shop's details and another for its course list. Each presenter callback stores its bean
 * and then fills only its own views: setData builds a looping image carousel and the text fields,
 * and setList fills the course list. The event handlers in initEvent read those stored beans, so
 * taps before the detail data arrives are ignored or see empty data. The phone row asks for
 * confirmation and then opens the dialer, and a tapped course opens CourseDetailActivity with its
 * ids.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.MyListView;
import com.renvovel.student.modules.musicMap.adapter.CourseAdapter;
import com.renvovel.student.modules.musicMap.adapter.ViewPageAdapter;
import com.renvovel.student.modules.musicMap.bean.CourseBean;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;
import com.renvovel.student.modules.musicMap.bean.ShopDetailBean;
import com.renvovel.student.modules.musicMap.presenter.GetShopDetailPresentImp;
import com.renvovel.student.modules.musicMap.view.GetShopDetailView;
import com.renvovel.student.modules.musicMap.vo.GetShopCourseResponse;
import com.renvovel.student.modules.musicMap.vo.GetShopDetailRequest;
import com.renvovel.student.modules.musicMap.vo.GetShopDetailResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

public class ShopDetailActivity extends StudentBaseActivity implements GetShopDetailView {
    @Bind(R.id.listview_course)
    MyListView listview_course;
    @Bind(R.id.ll_course_title)
    LinearLayout ll_course_title;
    @Bind(R.id.text_address)
    TextView text_address;
    @Bind(R.id.text_phonenumber)
    TextView text_phonenumber;
    @Bind(R.id.text_lessons_type)
    TextView text_lessons_type;
    @Bind(R.id.text_intro)
    TextView text_intro;
    @Bind(R.id.text_shop_name)
    TextView text_shop_name;
    @Bind(R.id.text_size)
    TextView text_size;
    @Bind(R.id.ll_phone)
    RelativeLayout ll_phone;
    @Bind(R.id.rl_location)
    RelativeLayout rl_location;
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    private CourseAdapter adapter;
    private String shop_id;
    private GetShopDetailPresentImp getShopDetailPresentImp;
    /**
     * One request object, holding only the shop id, is passed to both presenter calls.
     */
    private GetShopDetailRequest request;
    ViewPageAdapter viewPageAdapter;
    private ShopDetailBean  detailBean;
    private CourseBean courseBean;
    /**
     * Carousel pages, with a copy of the last image in slot 0 and a copy of the first in the final
     * slot so that swiping past either end can wrap around.
     */
    SimpleDraweeView mImageViews[];
    LayoutInflater layoutInflater;
    /**
     * Last page reported by onPageSelected; it starts at 1 because the first real image sits at
     * index 1.
     */
    int currentPosition=1;


    @Override
    public void initPresenter() {
        getShopDetailPresentImp=new GetShopDetailPresentImp(this);
    }

    /**
     * Needs layoutInflater set in initData before the detail callback arrives; without detail data
     * nothing is shown.
     */
    public void setData(){
        if(detailBean!=null){
            text_shop_name.setText(detailBean.getShop_name());
            text_address.setText(detailBean.getAddr());
            text_phonenumber.setText(detailBean.getContact_number());
            text_intro.setText(detailBean.getDescribe());
            // The teach type is 1-based, so a type of 1 reads slot 0 of the description array; 0
            // or less leaves the text unset.
            if(detailBean.getTeach_type()>0){
                text_lessons_type.setText(G.teach_type_des[detailBean.getTeach_type()-1]);
            }
            if(detailBean.getImg().size()>0){
                text_size.setText("1/"+detailBean.getImg().size());
                // Two extra slots hold the wrap-around copies; with 3 images the array has length
                // 5.
                mImageViews=new SimpleDraweeView[detailBean.getImg().size()+2];
            }else {
                text_size.setText("1/1");
                mImageViews=new SimpleDraweeView[1];
                SimpleDraweeView simpleDraweeView= (SimpleDraweeView) layoutInflater.inflate( R.layout.viewpage_item_iamge,null);
                simpleDraweeView.setBackgroundResource(R.mipmap.loading);
                mImageViews[0]=simpleDraweeView;
            }
            // Real images fill slots 1..size, matching the "n/size" counter.
            int i=1;

            for(String url:detailBean.getImg()){
                if(!StringUtils.isEmpty(url)) {
                    SimpleDraweeView simpleDraweeView= (SimpleDraweeView) layoutInflater.inflate( R.layout.viewpage_item_iamge,null);
                    // The image request has the display size appended in pixels, as url + "_" +
                    // width + "x" + height + ".jpg", for a 360 by 220 dp area.
                    simpleDraweeView.setImageURI(Uri.parse(url + "_" + DisplayUtil.dp2px(ShopDetailActivity.this, 360) + "x" + DisplayUtil.dp2px(ShopDetailActivity.this, 220)+".jpg"));
                    mImageViews[i]=simpleDraweeView;
                    // The first image is also copied into the last slot (index 4 for 3 images);
                    // the copy uses the bare url without the size suffix.
                    if(i==1){
                        SimpleDraweeView simpleDraweeView2= (SimpleDraweeView) layoutInflater.inflate( R.layout.viewpage_item_iamge,null);
                        simpleDraweeView2.setImageURI(Uri.parse(url));
                        mImageViews[detailBean.getImg().size()+1]=simpleDraweeView2;
                    }
                    // The last image is also copied into slot 0; with a single image both copies
                    // come from that one url.
                    if(i==detailBean.getImg().size()){
                        SimpleDraweeView simpleDraweeView2= (SimpleDraweeView) layoutInflater.inflate( R.layout.viewpage_item_iamge,null);
                        simpleDraweeView2.setImageURI(Uri.parse(url));
                        mImageViews[0]=simpleDraweeView2;
                    }
                }
                i++;

            }
            viewPageAdapter=new ViewPageAdapter(mImageViews);
            view_pager.setAdapter(viewPageAdapter);
            // Starts on the first real image instead of the leading copy; with no images the only
            // page, index 0, stays shown.
            if(detailBean.getImg().size()>0) {
                view_pager.setCurrentItem(1);
            }

        }

    }

    public void setList(){
        // Without course data the list is left untouched.
        if(courseBean==null||courseBean.getList()==null){
            return;
        }
        // The title row is made visible only for a non-empty list; otherwise its visibility stays
        // as set by the layout.
        if(courseBean.getList().size()>0){
            ll_course_title.setVisibility(View.VISIBLE);
        }
        adapter=new CourseAdapter(courseBean.getList(),this);
        listview_course.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        rl_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detail data has not arrived yet, so the tap is ignored.
                if(detailBean==null){
                    return;
                }

                Bundle b=new Bundle();
                b.putDouble("latitude",detailBean.getCoordinate().getLatitude());
                b.putDouble("longitude",detailBean.getCoordinate().getLongitude());
                MusicShopFromServer.ListBean.ResultsBean bean=new MusicShopFromServer.ListBean.ResultsBean();
                MusicShopFromServer.ListBean.ResultsBean.ObjBean objBean=new MusicShopFromServer.ListBean.ResultsBean.ObjBean();
                objBean.setHead_img(detailBean.getHead_img());
                objBean.setShop_name(detailBean.getShop_name());
                objBean.setAddr(detailBean.getAddr());
                bean.setObj(objBean);
                b.putSerializable("resultsBean",bean);
            }
        });


        ll_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(detailBean==null){
                    return;
                }
                // Asks whether to dial the shop's number; the second listener handles the cancel
                // choice and does nothing.
                DialogHelp.getConfirmDialog(ShopDetailActivity.this, "是否拨打"+detailBean.getContact_number()+ "?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL opens the dialer with the number filled in, and the
                                // user still has to place the call.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + detailBean.getContact_number());
                                callIntent.setData(data);
                                startActivity(callIntent);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        });
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition=position;
                // Both copy pages show the counter of the image they copy: with 3 images, page 4
                // shows "1/3" and page 0 shows "3/3".
                if(position==detailBean.getImg().size()+1) {
                    text_size.setText("1/" + detailBean.getImg().size() );
                }else if(position==0){
                    text_size.setText(detailBean.getImg().size() + "/" + detailBean.getImg().size());
                }else
                {
                    text_size.setText(position + "/" + detailBean.getImg().size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                switch (state) {
                    case 0://滚动停止后再处理首尾页的跳转
                        // The jump waits for the idle state (0) so that the animated swipe onto a
                        // copy page finishes first.
                        int current = currentPosition;

                        // Wrapping applies only when there is more than one page; the single
                        // placeholder never moves.
                        if (mImageViews.length > 1) {
                            // 实现转换到第一个Item而不显示第一个Item的效果
                            if (current < 1) {
                                // Leaving the leading copy jumps without animation to the last
                                // real image, e.g. page 0 goes to page 3 for 3 images.
                                current = detailBean.getImg().size();
                                view_pager.setCurrentItem(current, false);

                            } else if (current > detailBean.getImg().size()) {
                                // Leaving the trailing copy jumps to the first real image, e.g.
                                // page 4 goes to page 1 for 3 images.
                                current = 1;
                                view_pager.setCurrentItem(current, false);

                            }
                        }

                        break;

                }
            }
        });

        listview_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle b=new Bundle();
                // The row index i is used directly as the index into the course list given to the
                // adapter.
                b.putString("subject_id",courseBean.getList().get(i).get_id());
                b.putString("shop_id",courseBean.getList().get(i).getShop_id());
                toActivity(CourseDetailActivity.class,b);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        layoutInflater= LayoutInflater.from(this);
        // The launching intent must carry a bundle extra named "bundle" holding "shop_id".
        shop_id=getIntent().getBundleExtra("bundle").getString("shop_id");
        request=new GetShopDetailRequest();
        request.shop_id=shop_id;
        // Relies on initPresenter having created the presenter before this runs.
        getShopDetailPresentImp.getShopDetail(request);
        getShopDetailPresentImp.getShopCourseList(request);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_shop_detail);
    }

    @Override
    public void getShopCourseError() {

    }

    @Override
    public void getShopDetailError() {

    }

    @Override
    public void getShopDetailCallBack(GetShopDetailResponse response) {
        // The bean is kept for the click and page handlers, which read it later.
        detailBean=response.data;
        setData();
    }

    @Override
    public void getShopCourseCallBack(GetShopCourseResponse response) {
        // The stored list is also read by the course item click handler.
        courseBean=response.data;
        setList();
    }
}
