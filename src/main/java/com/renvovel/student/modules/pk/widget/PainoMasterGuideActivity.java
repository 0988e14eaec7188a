/*
 * Shows a sequence of guide images before the piano game. Each tap on the image advances index and
 * loads the next guide picture from the skin resources, covering pictures 2 through 6. The tap
 * that brings index to 7 opens PainoActivity with the song data taken from the incoming "bundle"
 * extra, then finishes this screen. The guide images that come before the game start exist only
 * here.
 */
package com.renvovel.student.modules.pk.widget;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.skin_uitls.SkinResourcess;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;

/**
 * 弹弹琴块说明文档图
 */
public class PainoMasterGuideActivity extends StudentBaseActivity {

    /**
     * bpm, piano_id, xmljson and panioName are passed through unchanged to PainoActivity.
     */
    String bpm;
    String piano_id;
    String xmljson;
    @Bind(R.id.image_guide)
    ImageView image_guide;
    /**
     * index 1 stands for the guide image shown before any tap. Each tap increments it before the
     * branches are checked.
     */
    int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These window features are set before super.onCreate because requestWindowFeature must
        // come before any setContentView call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //隐藏虚拟按键
        Window _window = getWindow();
        WindowManager.LayoutParams params = _window.getAttributes();
        // Hides the navigation bar in non-sticky immersive mode, so a swipe brings the bar back
        // until it is hidden again.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        _window.setAttributes(params);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each read needs the "bundle" extra on the launching intent. Otherwise getBundleExtra
        // returns null and these calls throw.
        bpm = getIntent().getBundleExtra("bundle").getString("bpm");
        xmljson = getIntent().getBundleExtra("bundle").getString("xmljson");
        piano_id = getIntent().getBundleExtra("bundle").getString("piano_id");
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paino_master_guide);
    }

    @Override
    protected void initEvent() {
        image_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index++;
                if (index == 2) {
                    // The drawable is looked up by name in the mipmap resources of the skin
                    // package. If the name is absent, getIdentifier returns 0 and getDrawable
                    // throws Resources.NotFoundException.
                    int resourcesId = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide2", "mipmap", "com.oreo.feng.skinapp");
                    Drawable skinDrawable = SkinResourcess.getInstance().getSkinResources().getDrawable(resourcesId);
                    image_guide.setBackground(skinDrawable);
                } else if (index == 3) {
                    int resourcesId = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide3", "mipmap", "com.oreo.feng.skinapp");
                    Drawable skinDrawable = SkinResourcess.getInstance().getSkinResources().getDrawable(resourcesId);
                    image_guide.setBackground(skinDrawable);
                } else if (index == 4) {
                    int resourcesId = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide4", "mipmap", "com.oreo.feng.skinapp");
                    Drawable skinDrawable = SkinResourcess.getInstance().getSkinResources().getDrawable(resourcesId);
                    image_guide.setBackground(skinDrawable);
                } else if (index == 5) {
                    int resourcesId = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide5", "mipmap", "com.oreo.feng.skinapp");
                    Drawable skinDrawable = SkinResourcess.getInstance().getSkinResources().getDrawable(resourcesId);
                    image_guide.setBackground(skinDrawable);
                } else if (index == 6) {
                    int resourcesId = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_paino_master_guide6", "mipmap", "com.oreo.feng.skinapp");
                    Drawable skinDrawable = SkinResourcess.getInstance().getSkinResources().getDrawable(resourcesId);
                    image_guide.setBackground(skinDrawable);
                } else if (index == 7) {
                    // panioName is read from the intent at tap time rather than stored in
                    // initData. After finish, any further taps push index past 7, and no branch
                    // matches.
                    Bundle bundle = new Bundle();
                    bundle.putString("piano_id", piano_id);
                    bundle.putString("bpm", bpm);
                    bundle.putString("xmljson", xmljson);
                    bundle.putString("panioName", getIntent().getBundleExtra("bundle").getString("panioName"));
                    toActivity(PainoActivity.class, bundle);
                    finish();
                }
            }
        });
    }
}
