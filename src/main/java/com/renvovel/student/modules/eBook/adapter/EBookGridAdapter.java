/*
 * Supplies EBookBean rows to an AdapterView using the same item_ebook layout as the RecyclerView
 * adapter, showing name, paper range and a fixed type label. Each getView call inflates a new
 * view, looks up its children through ViewHodler.get and attaches a touch listener. That listener
 * passes the row's bean to the optional onBookClickListener when the gesture ends.
 */
package com.renvovel.student.modules.eBook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.eBook.bean.EBookBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class EBookGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<EBookBean> bookList;
    private LayoutInflater layoutInflater;
    private onBookClickListener mListener;
    private int IvWidth;


    public EBookGridAdapter(Context context, List<EBookBean> bookList, int IvWidth) {
        this.IvWidth = IvWidth;
        this.bookList = bookList;
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void setBookList(List<EBookBean> bookList) {
        this.bookList = bookList;
        notifyDataSetChanged();
    }

    public List<EBookBean> getBookList() {
        return bookList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked to bind anything.
        if (bookList == null)
            return 0;
        return bookList.size();
    }

    @Override
    public Object getItem(int position) {
        if (bookList == null) {
            return null;
        }
        return bookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when setBookList changes the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EBookBean bean = bookList.get(position);
        // convertView is not used; every call inflates and binds a fresh view.
        View view = layoutInflater.inflate(R.layout.item_ebook, null);
        LinearLayout ll_book = ViewHodler.get(view, R.id.ll_book);
        TextView bookGrade = ViewHodler.get(view, R.id.tv_item_mine_ebook_grade);
        TextView bookPaper = ViewHodler.get(view, R.id.tv_item_mine_ebook_paper);
        TextView bookType = ViewHodler.get(view, R.id.tv_last_book_paper_type);
        bookGrade.setText(bean.name);
        bookPaper.setText(CommonUtils.GetPaperRange(bean.paper_range));
        // The same fixed label literal is written for every row, whatever the bean holds.
        bookType.setText("音乐");
        ll_book.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Only ACTION_UP is handled, so there is no press feedback; returning true
                    // still consumes the whole gesture.
                    case MotionEvent.ACTION_UP:
                        if (mListener != null)
                            mListener.BookClickListener(bean);
                        break;
                }
                return true;
            }
        });
        return view;
    }

    /**
     * The listener is read at touch time, so views created earlier use the new one too.
     */
    public void setListener(onBookClickListener listener) {
        mListener = listener;
    }

    public interface onBookClickListener {
        void BookClickListener(EBookBean bean);
    }
}
