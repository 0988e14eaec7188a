/*
 * Binds the views of a CallCenterActivity to its fields and later releases them. bind looks up
 * each id in the source through the ButterKnife finder as a required view and casts it to the
 * field's declared type. unbind sets the same seven fields back to null so the activity stops
 * holding its views.
 */
package com.renvovel.student.modules.personal.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class CallCenterActivity$$ViewBinder<T extends com.renvovel.student.modules.personal.widget.CallCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    // parent is declared as a plain View, so it is assigned without a cast.
    target.parent = view;
    view = finder.findRequiredView(source, R.id.tv_feed_back, "field 'tv_feed_back'");
    target.tv_feed_back = finder.castView(view, R.id.tv_feed_back, "field 'tv_feed_back'");
    view = finder.findRequiredView(source, R.id.ed_key, "field 'ed_key'");
    target.ed_key = finder.castView(view, R.id.ed_key, "field 'ed_key'");
    view = finder.findRequiredView(source, R.id.ll_ed_hint, "field 'll_ed_hint'");
    target.ll_ed_hint = finder.castView(view, R.id.ll_ed_hint, "field 'll_ed_hint'");
    view = finder.findRequiredView(source, R.id.ll_qa_cate, "field 'll_qa_cate'");
    target.ll_qa_cate = finder.castView(view, R.id.ll_qa_cate, "field 'll_qa_cate'");
    view = finder.findRequiredView(source, R.id.tv_qa_cate, "field 'tv_qa_cate'");
    target.tv_qa_cate = finder.castView(view, R.id.tv_qa_cate, "field 'tv_qa_cate'");
    // The id recyclerView_qa fills the field named recyclerView; the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.recyclerView_qa, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_qa, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Must stay in step with bind: every field assigned there is nulled here.
    target.parent = null;
    target.tv_feed_back = null;
    target.ed_key = null;
    target.ll_ed_hint = null;
    target.ll_qa_cate = null;
    target.tv_qa_cate = null;
    target.recyclerView = null;
  }
}
