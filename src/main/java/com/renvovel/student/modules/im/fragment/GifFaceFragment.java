/*
 * Shows one downloadable GIF sticker package either as a paged grid or as a download panel while
 * the package's files are not all on disk. The face rows come from the IM database by package tag.
 * Their count is compared with the .gif files found in the GIF folder, and a match builds pages of
 * eight faces, each with its own GifDrawable. On a mismatch, a panel chosen by the package's
 * download type is shown; tapping download posts DownGifZipEvent, and bus events for this tab's
 * title then show either the retry state or a width animation whose end builds the grid. Tapping a
 * face posts SendGifFaceEvent.
 */
package com.renvovel.student.modules.im.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CirclePageIndicator;
import com.renvovel.student.event.DownGifZipEvent;
import com.renvovel.student.event.DownGifZipFailEvent;
import com.renvovel.student.event.DownGifZipSuccessEvent;
import com.renvovel.student.event.SendGifFaceEvent;
import com.renvovel.student.event.ZipDownLoadEvent;
import com.renvovel.student.modules.im.adapter.GifFaceAdapter;
import com.renvovel.student.modules.im.adapter.StaticFaceViewPagerAdapter;
import com.renvovel.student.modules.im.beans.GifFaceBean;
import com.renvovel.student.modules.im.beans.PackageBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

@SuppressLint("ValidFragment")
public class GifFaceFragment extends StudentBaseFragment {
    @Bind(R.id.view_pager_static_face)
    ViewPager mViewPager;
    /**
     * Page views handed to the pager adapter, one per eight faces; the list is replaced on each
     * initGifRes call.
     */
    List<View> mViewList;
    StaticFaceViewPagerAdapter mStaticFaceViewPagerAdapter;
    @Bind(R.id.page_indicator)
    CirclePageIndicator page_indicator;
    @Bind(R.id.text_download)
    TextView text_download;
    @Bind(R.id.text_face_des)
    TextView text_face_des;
    @Bind(R.id.image_face)
    ImageView image_face;
    @Bind(R.id.progress_max_image)
    ImageView progress_max_image;
    @Bind(R.id.rl_download)
    RelativeLayout rl_download;
    @Bind(R.id.progress_image)
    ImageView progress_image;

    String gifStartName;
    String gifFilePath;
    String gifType;
    /**
     * Faces whose GIF file opened, in query order; the pages are cut from this list, not from
     * gifFaceBeanList.
     */
    List<GifFaceBean> mGifFaceBeanList;

    DbUtils imDb;
    /**
     * Raw rows for this package from the database; null or empty stops initData before any view
     * changes.
     */
    List<GifFaceBean> gifFaceBeanList;
    PackageBean currentPackageBean;

    String url;

    /**
     * Expected file count, equal to the number of database rows; it stays 0 when the query finds
     * no rows, and initView then treats a folder with no matching files as complete.
     */
    int gifNum;

    /**
     * gifType is the tab title and is what bus events match on. gifStartName is the package tag,
     * used for the database query, for file counting and for the file names built in initGifRes.
     * currentPackageBean must be non-null, since getTag and getZip are called on it here.
     */
    @SuppressLint("ValidFragment")
    public GifFaceFragment(String title, PackageBean currentPackageBean) {
        this.gifType = title;
        this.currentPackageBean = currentPackageBean;
        this.gifStartName = currentPackageBean.getTag();
        this.gifFilePath = G.APP_Gif;
        url = currentPackageBean.getZip();
    }

    @Override
    public void initEvent() {
        // Hides the button and shows the progress image before the event goes out; the grid is
        // built later, when DownGifZipSuccessEvent arrives for this title.
        text_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_download.setVisibility(View.GONE);
                progress_image.setVisibility(View.VISIBLE);
                sendEvent(new DownGifZipEvent(gifStartName, url, gifType, currentPackageBean));

            }
        });
    }

    @Override
    public void initData() {
        imDb = DBUtil.initIM_DB(mActivity);
        try {
            // Rows whose type equals the package tag, ordered by faceIndex; this order decides
            // which numbered file each face gets in initGifRes.
            gifFaceBeanList = imDb.findAll(Selector.from(GifFaceBean.class).where("type", "=", gifStartName).orderBy("faceIndex", false));
            if (gifFaceBeanList == null || gifFaceBeanList.size() <= 0) {
                return;
            }
            // The row count is the number of matching .gif files that must be on disk before the
            // grid is shown.
            gifNum = gifFaceBeanList.size();
            // Returns here when the package table is empty, even though face rows exist.
            List<PackageBean> packageBeans = imDb.findAll(PackageBean.class);
            if (packageBeans == null || packageBeans.size() <= 0) {
                return;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        int gifResNum = getLocalGifNum();
        // rl_download is null when the views are not bound, so all the visibility work below is
        // skipped.
        if (rl_download == null) {
            return;
        }
        // Example: 24 rows and 24 matching files build the grid at once; 24 rows and 10 files fall
        // through to the download-type branches.
        if (gifResNum == gifNum) {
            rl_download.setVisibility(View.GONE);
            text_download.setVisibility(View.GONE);
            initGifRes();
        } else {
            // Type 0 offers the download button; 1 shows the progress image without a button; 2
            // counts the files again and builds the grid if they now match; 3 shows the retry
            // label and failure text. Any other value leaves the views as they are.
            if(currentPackageBean.getDownType()==0){
                rl_download.setVisibility(View.VISIBLE);
                text_download.setVisibility(View.VISIBLE);
            }else if(currentPackageBean.getDownType()==1){
                rl_download.setVisibility(View.VISIBLE);
                text_download.setVisibility(View.GONE);
                progress_image.setVisibility(View.VISIBLE);

            }else if (currentPackageBean.getDownType() == 2) {
                if (getLocalGifNum() == gifNum) {
                    rl_download.setVisibility(View.GONE);
                    text_download.setVisibility(View.GONE);
                    initGifRes();
                } else {
                    rl_download.setVisibility(View.VISIBLE);
                    text_download.setVisibility(View.VISIBLE);
                }
            } else if(currentPackageBean.getDownType()==3){
                text_download.setVisibility(View.VISIBLE);
                text_download.setText("重新下载");
                text_face_des.setText("下载失败");
                rl_download.setVisibility(View.VISIBLE);
                progress_image.setVisibility(View.GONE);
                progress_max_image.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts files in the GIF folder whose names start with gifStartName and end in .gif. A missing
     * folder makes listFiles return null, which counts as 0.
     */
    private int getLocalGifNum() {
        int num = 0;
        File fileP = new File(gifFilePath);
        File[] files = fileP.listFiles();
        if (files != null) {
            for (File file : files) {
                // Matching is by prefix and suffix only, so any .gif whose name begins with the
                // tag counts, whatever follows it.
                if (!StringUtils.isEmpty(file.getName()) && file.getName().startsWith(gifStartName) && file.getName().endsWith(".gif")) {
                    num++;
                }
            }
        }

        return num;

    }

    @Subscribe
    public void downFail(DownGifZipFailEvent event) {
        // Every GIF tab receives the bus event, so the title filter leaves the other packages'
        // tabs unchanged; the resulting state is the same as download type 3.
        if (gifType.equals(event.gifType)) {
            text_download.setVisibility(View.VISIBLE);
            text_download.setText("重新下载");
            text_face_des.setText("下载失败");
            rl_download.setVisibility(View.VISIBLE);
            progress_image.setVisibility(View.GONE);
            progress_max_image.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void downSuccess(DownGifZipSuccessEvent event) {
        // The full progress bar grows from 0 to 107 dp over one second, and the animator's end
        // callback calls initGifRes, so the faces appear only after the animation finishes.
        if (gifType.equals(event.gifType)) {
            progress_max_image.setVisibility(View.VISIBLE);
            createWidthAnimator(progress_max_image, 0, DisplayUtil.dp2px(mActivity, 107.0F));
        }
    }

    private void initGifRes() {
        // Both lists are replaced, so a repeat call builds fresh pages instead of adding to the
        // old ones.
        mViewList = new ArrayList<>();
        mGifFaceBeanList = new ArrayList<>();

        // File numbers start at 1 and advance only for rows whose name starts with the tag, in
        // query order; the row's own faceIndex value is not used.
        int gifTempNum = 1;
        try {
            if (gifFaceBeanList == null || gifFaceBeanList.size() <= 0) {
                return;
            }
            for (GifFaceBean face : gifFaceBeanList) {
                if(face.getName().startsWith(gifStartName)){
                    // The path is formed by plain concatenation with no separator added. Example:
                    // with tag t, the third matching row gets gifFilePath + t_3.gif.
                    face.setFilePath(gifFilePath + gifStartName + "_" + gifTempNum + ".gif");
                    // GifDrawable reads the file at once and throws when it is missing or
                    // unreadable; the catch below then ends the whole loop, so only the faces
                    // before the failure are shown.
                    face.setGifDrawable(new GifDrawable(new File(gifFilePath + gifStartName + "_" + gifTempNum + ".gif")));
                    gifTempNum++;
                    mGifFaceBeanList.add(face);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Ceiling of the loaded face count / 8. For example, 17 faces give 3 pages holding 8, 8 and 1.
        int pagerNum;
        if (mGifFaceBeanList.size() % 8 == 0) {
            pagerNum = mGifFaceBeanList.size() / 8;
        } else {
            pagerNum = mGifFaceBeanList.size() / 8 + 1;
        }
        for (int i = 0; i < pagerNum; i++) {
            // Each page gets its own grid, adapter and sublist; with four columns, a full page of
            // eight faces fills two rows.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.gif_face_viewpage_item, null);
            EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView_face);
            final GifFaceAdapter adapter = new GifFaceAdapter(mActivity);

            final List<GifFaceBean> faceBeenList = new ArrayList<>();
            // The last page takes the remainder up to the size of mGifFaceBeanList.
            if (i == pagerNum - 1) {
                faceBeenList.addAll(mGifFaceBeanList.subList(i * 8, mGifFaceBeanList.size()));
            } else {
                faceBeenList.addAll(mGifFaceBeanList.subList(i * 8, (i + 1) * 8));
            }
            adapter.addAll(faceBeenList);
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes this page's sublist, which the listener captures, so it
                    // maps to the right face on every page.
                    GifFaceBean faceBean = faceBeenList.get(position);
                    sendEvent(new SendGifFaceEvent(faceBean));
                }
            });
            mViewList.add(view);
        }
        mStaticFaceViewPagerAdapter = new StaticFaceViewPagerAdapter(mViewList);
        mViewPager.setAdapter(mStaticFaceViewPagerAdapter);
        page_indicator.setViewPager(mViewPager);
        // Pager and indicator are shown and every download view is hidden before ZipDownLoadEvent
        // is posted, so the grid is ready when the event goes out.
        mViewPager.setVisibility(View.VISIBLE);
        page_indicator.setVisibility(View.VISIBLE);
        text_download.setVisibility(View.GONE);
        rl_download.setVisibility(View.GONE);
        progress_image.setVisibility(View.GONE);
        sendEvent(new ZipDownLoadEvent());
    }


    @Override
    public void initView() {
        int gifResNum = getLocalGifNum();
        // Same checks as initData but without reloading rows, so gifNum here is whatever initData
        // last set; only this first branch guards rl_download against null.
        if (gifResNum == gifNum) {
            if (rl_download != null) {
                rl_download.setVisibility(View.GONE);
            }
            text_download.setVisibility(View.GONE);
            initGifRes();
        } else {
            if(currentPackageBean.getDownType()==0){
                rl_download.setVisibility(View.VISIBLE);
                text_download.setVisibility(View.VISIBLE);
            }else if(currentPackageBean.getDownType()==1){
                rl_download.setVisibility(View.VISIBLE);
                text_download.setVisibility(View.GONE);
                progress_image.setVisibility(View.VISIBLE);

            }else if (currentPackageBean.getDownType() == 2) {
                if (getLocalGifNum() == gifNum) {
                    rl_download.setVisibility(View.GONE);
                    text_download.setVisibility(View.GONE);
                    initGifRes();
                } else {
                    rl_download.setVisibility(View.VISIBLE);
                    text_download.setVisibility(View.VISIBLE);
                }
            } else if(currentPackageBean.getDownType()==3){
                text_download.setVisibility(View.VISIBLE);
                text_download.setText("重新下载");
                text_face_des.setText("下载失败");
                rl_download.setVisibility(View.VISIBLE);
                progress_image.setVisibility(View.GONE);
                progress_max_image.setVisibility(View.GONE);
            }
        }
        if(currentPackageBean!=null){
            // Runs after the branch above and overwrites text_face_des, so the failure text set
            // for type 3 is replaced by the package name plus a fixed suffix.
            ImageLoaderUtils.displayPreviewImageByGlide(this.getContext(),currentPackageBean.getPng().getBig(),image_face);
            text_face_des.setText(currentPackageBean.getName()+"表情包");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gif_face;
    }

    /**
     * 动画(width)
     */
    public void createWidthAnimator(final View viewq, int start, int end) {
        // ofInt yields Integer values, so the cast below unboxes each frame's width.
        ValueAnimator vaWidth = ValueAnimator.ofInt(start, end);
        vaWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int wid = (int) animation.getAnimatedValue();
                // Writing the width back through setLayoutParams requests a new layout, so each
                // frame resizes the view.
                ViewGroup.LayoutParams para = viewq.getLayoutParams();
                para.width = wid;
                viewq.setLayoutParams(para);
            }
        });
        vaWidth.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a successful download, the grid is built here once the bar is full.
                initGifRes();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // One second, matching the 0 to 107 dp fill started by downSuccess.
        vaWidth.setDuration(1000);
        vaWidth.start();

    }

}
