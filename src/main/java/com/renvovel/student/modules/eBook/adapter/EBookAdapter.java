/*
 * Binds a list of EBookBean items into a RecyclerView as book covers with a title and a
 * paper-range line, sizing each cover from a width fixed at construction. setBookList supplies the
 * list and redraws everything. An optional OnMineBookClickListener receives the bean when a touch
 * on a row ends. A bean whose name equals one fixed literal is drawn as a placeholder tile: the
 * ebook_no_book image, centered grey text and no paper-range line.
 */
package com.renvovel.student.modules.eBook.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.eBook.bean.EBookBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class EBookAdapter extends RecyclerView.Adapter<EBookAdapter.ViewHolder> {

    private Context mContext;
    private List<EBookBean> bookList;
    /**
     * Width shared by the cover image and the title; the cover height is derived from it at bind
     * time.
     */
    private int IvWidth;

    private OnMineBookClickListener mListener;

    public EBookAdapter(Context context, int IvWidth) {
        mContext = context;
        this.IvWidth = IvWidth;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list only appear after
     * another notify call.
     */
    public void setBookList(List<EBookBean> bookList) {
        this.bookList = bookList;
        notifyDataSetChanged();
    }

    public List<EBookBean> getBookList() {
        return bookList;
    }

    @Override
    public EBookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ebook, parent, false);
        return new EBookAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EBookAdapter.ViewHolder holder, int position) {
        if (bookList == null || bookList.size() <= 0) {
            return;
        }
        // Keeps this holder out of the recycled pool, so a bound row keeps its own view.
        holder.setIsRecyclable(false);
        final EBookBean bean = bookList.get(position);
        holder.typeView.getLayoutParams().width = IvWidth;
        // Keeps a 272:375 cover ratio; multiplying before the integer division keeps precision,
        // e.g. width 100 gives 37500 / 272 = 137.
        holder.typeView.getLayoutParams().height = IvWidth * 375 / 272;
        // Both branches set gravity, text color and paper visibility, so a row never keeps styling
        // from the other kind of item.
        if (!StringUtils.isEmpty(bean.name) && bean.name.equals("添加书籍")) {
            holder.typeView.setImageResource(R.mipmap.ebook_no_book);
            holder.bookGrade.setGravity(Gravity.CENTER);
            holder.bookGrade.setTextColor(ContextCompat.getColor(mContext, R.color.black_overlay));
            holder.paperType.setVisibility(View.GONE);
        } else {
            // ebook_music is shown while the cover loads or if it fails.
            ImageLoaderUtils.displayPlaceholderImageByGlide(mContext, bean.image, holder.typeView, R.mipmap.ebook_music);
            holder.bookGrade.setGravity(Gravity.LEFT);
            holder.bookGrade.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.paperType.setVisibility(View.VISIBLE);
        }
        // Matches the title width to the cover so the text lines up under the image.
        holder.bookGrade.getLayoutParams().width = IvWidth;
        holder.bookGrade.setText(bean.name);
        holder.paperType.setText(CommonUtils.GetPaperRange(bean.paper_range));
        // A new listener is attached on every bind and captures this position's bean and holder.
        holder.ll_book.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Press feedback: the row shrinks to 95% and the cover dims to 70% until
                        // the gesture ends.
                        holder.ll_book.setScaleX(0.95F);
                        holder.ll_book.setScaleY(0.95F);
                        holder.typeView.setAlpha(0.7f);
                        break;
                    case MotionEvent.ACTION_UP:
                        holder.ll_book.setScaleX(1.0F);
                        holder.ll_book.setScaleY(1.0F);
                        holder.typeView.setAlpha(1f);
                        // The click fires only on ACTION_UP, not on cancel. mListener is read at
                        // touch time, so setListener may be called after binding.
                        if (mListener != null)
                            mListener.onMineBookListener(bean);
                        break;
                    // A cancelled gesture undoes the press feedback without reporting a click.
                    case MotionEvent.ACTION_CANCEL:
                        holder.ll_book.setScaleX(1.0F);
                        holder.ll_book.setScaleY(1.0F);
                        holder.typeView.setAlpha(1f);
                        break;
                }
                // Consuming every event keeps the row receiving the whole gesture, including the
                // UP that triggers the click.
                return true;
            }

        });
    }


    @Override
    public int getItemCount() {
        if (bookList == null)
            return 0;
        return bookList.size();
    }

    /**
     * Holds the row, title, paper-range text and cover views found once per inflated item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView bookGrade;
        TextView paperType;
        ImageView typeView;
        LinearLayout ll_book;


        public ViewHolder(View view) {
            super(view);
            ll_book = view.findViewById(R.id.ll_book);
            bookGrade = view.findViewById(R.id.tv_item_mine_ebook_grade);
            paperType = view.findViewById(R.id.tv_item_mine_ebook_paper);
            typeView = view.findViewById(R.id.iv_item_mine_ebook_cover);

        }

    }

    public void setListener(OnMineBookClickListener listener) {
        mListener = listener;
    }

    public interface OnMineBookClickListener {
        void onMineBookListener(EBookBean bean);
    }

}
