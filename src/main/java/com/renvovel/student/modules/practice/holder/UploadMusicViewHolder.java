/*
 * Renders one row of an upload list, showing the question number and stage (uploading, upload
 * failed, checking, check failed) with a progress bar or a retry button. The retry button posts a
 * reupload or recheck event on the shared bus, and other components act on it.
 */
package com.renvovel.student.modules.practice.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.RecheckMusicEvent;
import com.renvovel.student.event.ReuploadMusicEvent;
import com.renvovel.student.modules.practice.widget.TestingActivity.Upload;
import com.renvovel.student.modules.practice.widget.TestingActivity.UploadState;

public class UploadMusicViewHolder extends BaseViewHolder<Upload> {

    TextView tv_index_state;
    TextView tv_re_upload;
    ProgressBar progress;

    public UploadMusicViewHolder(ViewGroup itemView, @LayoutRes int id) {
        super(itemView, id);
        tv_index_state = $(R.id.tv_index_state);
        tv_re_upload = $(R.id.tv_re_upload);
        progress = $(R.id.progress);
    }

    @Override
    public void setData(final Upload data) {
        super.setData(data);
        // Each state is tested separately by comparing its value. A state that matches none of the
        // four branches leaves the views as they were last bound.
        if (data.state.value == UploadState.UPLOADING.value) {
            // index is zero-based, so index 0 is shown as question 1.
            tv_index_state.setText("第" + (data.index + 1) + "题   上传中");
            progress.setVisibility(View.VISIBLE);
            // Multiplying by 1.0f forces float division. With 512 of 2048 bytes sent, 0.25 × 100
            // gives 25.
            int percent = (int) ((data.currentBytes / (data.contentLength * 1.0f)) * 100);
            progress.setProgress(percent);
            tv_re_upload.setVisibility(View.GONE);
        }

        if (data.state.value == UploadState.UPLOADFAILED.value) {
            tv_index_state.setText("第" + (data.index + 1) + "题   上传失败");
            tv_re_upload.setVisibility(View.VISIBLE);
            tv_re_upload.setText("重新上传");
            progress.setVisibility(View.GONE);
        }

        if (data.state.value == UploadState.CHECKING.value) {
            tv_index_state.setText("第" + (data.index + 1) + "题   检测中");
            tv_re_upload.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
        }
        if (data.state.value == UploadState.CHECKFAILED.value) {
            tv_index_state.setText("第" + (data.index + 1) + "题   检测失败");
            tv_re_upload.setVisibility(View.VISIBLE);
            tv_re_upload.setText("重新检测");
            progress.setVisibility(View.GONE);
        }

        // The listener reads data.state when the button is clicked, not when the row is bound.
        // Only the two failed states post an event; a click in any other state does nothing.
        tv_re_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击重新上传按钮
                if (data.state.value == UploadState.UPLOADFAILED.value) {
                    BusProvider.getBusInstance().post(new ReuploadMusicEvent(data));
                }

                if (data.state.value == UploadState.CHECKFAILED.value) {
                    BusProvider.getBusInstance().post(new RecheckMusicEvent(data));
                }
            }
        });
    }
}
