package com.renvovel.student.modules.practice.widget;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.net.BaseTag;
import com.renvovel.student.common.net.SingTag;
import com.renvovel.student.common.service.TestingService;
import com.renvovel.student.common.views.ChuangGuanFailureDialog;
import com.renvovel.student.common.views.ChuangGuanSuccessDialog;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.common.views.TimeTextView;
import com.renvovel.student.event.CurCGHonorEvent;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelInfoResponse;
import com.renvovel.student.modules.pk.vo.response.UploadThroughResultResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.modules.practice.vo.response.ReviewResponse;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.audio.AudioRecordFunc;
import com.fenbevel.utils.MyLogUtil;
import java.util.ArrayList;
import java.util.List;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener, OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback,GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView, TutorialFragment.OnTutorialClickListener, IReviewAnalysisView,IEBookTestView, CheckVoiceView,OperatingBookView {
	@Bind(R.id.viewpager)
	TestingViewPager viewpager;

	private boolean isAudioEnabled = true;

	private AudioRecordFunc audioRecordFunc;//录音辅助类
	private String fileName;
	private long endTime;
	public BaseTestingFragment mBaseTestingFragment;
	private int currItem = 0;
	public TestingService mTestingService;
	private volatile BaseTag currTag;
	private Runnable mStopRecordRunnable;

	@Bind(R.id.tv_timer)
	TimeTextView tv_timer;
	ChuangGuanSuccessDialog.Builder successDialog;
	ChuangGuanFailureDialog.Builder failureDialog;

	@Bind(R.id.ll_review)
	FrameLayout ll_review;
	@Bind(R.id.ll_review_my_pass)
	LinearLayout ll_review_my_pass;
	@Bind(R.id.iv_single_success)
	ImageView iv_single_success;

	protected int consume_power;
	protected int rewards;
	protected int mine_unlock_level;

	protected int tid;
	protected int sort;
	protected int max_level;
	private ArrayList<PracticeBean> practiceBeanArrayList;
	protected boolean startNext = false;
	Handler reviewHandle = new Handler();
	private int total;

	/**
	 *闯关类型
	 */
	protected int cg_type;

	Handler mHandler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message reads the bean at currItem first, even for codes that never use it, so
			// currItem must be a valid index into practiceBeanArrayList whenever anything is
			// posted here.
			PracticeBean pb=practiceBeanArrayList.get(currItem);
			switch (msg.what) {
				case 111:
					afterDescriptionDone();
					break;
				case 211:
					mainAudio();
					break;
				case 311:
					mainAudio();
					break;
				case 411:
					// State 21 plays the second pass; state 31 prepares either the sing recording
					// or the rhythm start, then asks for a headset or starts the exam audio. Other
					// states do nothing.
					if(currState==21){
						secondPassAudio();
					}else if(currState==31){
						if(StringUtils.isSing(pb,type)){
							initRecordAnimation();
						}else{
							setRhtStartExamStatus();
						}
						if(needHeadOnHint){
							showHeadsetHint();
						}else{
							startExamAudio();
						}
					}
					break;
				case 511:
					examEnd();
					break;
				case 611:
					if(StringUtils.isSingleFragment(pb)){
						singleBgEnd();
					}else {
						examEnd();
					}
					break;
				case 711:
					isClickStartExam=false;
					banzouAudio();
					break;
				case 811:
					singleBgEnd();
					break;
				case 911:
					waitFiveAudio();
					break;
				case 1011:
					mBaseTestingFragment.resetRecycleViewItemStatus();
					break;
				case 1111:
					mBaseTestingFragment.performanceDoneUI();
					break;
				case 1311:
					mBaseTestingFragment.checkIfBackGroundFileExist();
					break;
				case 1411:
					// The state is set to 31 before the pause check, so when 411 is posted later
					// it takes the exam-start branch.
					currState=31;
					// The custom pause is shown only when custom_select is "1" and select is
					// non-empty and not "-1"; otherwise 411 follows at once.
					if(!StringUtils.isEmpty(pb.custom_select) && "1".equals(pb.custom_select)
							&& !StringUtils.isEmpty(pb.select) && !"-1".equals(pb.select)){
						showMultiplePause();
						break;
					}
					mHandler.obtainMessage(411).sendToTarget();
					break;
				case 1511:
					mBaseTestingFragment.checkIfBackGroundFileExist();
					break;
				//录音结束
				case 1611:
					mBaseTestingFragment.recordAudioDoneUI();
					break;

				//录音相关
				case 2000:
					mBaseTestingFragment.tv_longclick.setText("演唱中");
					mBaseTestingFragment.voiceLine.setVisibility(View.VISIBLE);
					mBaseTestingFragment.voiceLine.start();
					mBaseTestingFragment.iv_animation.setVisibility(View.GONE);
					mBaseTestingFragment.v_bg.setVisibility(View.GONE);
					setSpeakerphoneOn(false);

					// Delay in milliseconds until the recording is stopped automatically; at 0 or
					// below no automatic stop is scheduled.
					int endTime = mBaseTestingFragment.getEndTime();
					if (endTime > 0) {
						mStopRecordRunnable = new Runnable() {
							@Override
							public void run() {
								// currItem is read when the stop runs, not when it is posted.
								stopRecord(2, currItem);
							}
						};
						mHandler.removeCallbacks(mStopRecordRunnable);
						mHandler.postDelayed(mStopRecordRunnable, endTime);
					}
					startRecord();
					break;
				case 2001:
					byte[] audio = (byte[]) msg.obj;
					// arg1 is passed along with the buffer to compute the level shown on the voice
					// line.
					int volume = (int) getMaxAmplitude(audio, msg.arg1);
					mBaseTestingFragment.voiceLine.setVolume(volume);
					break;

				default:
					break;
			}
		}
	};

	int index = 0;
	boolean isClickFinishGame = false;
	boolean isClickFinishReview = false;
	boolean isClickFinishDelError = false;
	boolean isPlayEBookRecord = false;
	boolean isPauseEBookRecord = false;

	Handler recordTimeHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				try{
					int currentPosition = mTestingService.getmMediaPlayer().getCurrentPosition() / 1000;
					int duration = mTestingService.getmMediaPlayer().getDuration() / 1000;
					// The poll re-posts itself every 300 ms; any exception ends the loop because
					// nothing is re-posted.
					recordTimeHandle.sendEmptyMessageDelayed(1, 300);
				}catch (Exception e){
					MyLogUtil.e("recordTimeHandle:  "+e.getMessage());
				}
			}
		}
	};

	private AudioManager mAudioManager;
	public volatile int currStatus=1;
	/**
	 * Current step of the exam flow; the message handler and download callbacks branch on its
	 * codes.
	 */
	public volatile int currState=11;

	private volatile boolean isClickStartExam=false;
	int i = 0;

	protected List<BaseTag> urlRequests = new ArrayList<>();
	public boolean cancelDownByHand = false;

	@Override
	public void downloadMp3Callback(String msg,Object obj) {
		// Download results are dropped once the user has started the exam, or while currState is
		// 101.
		if(isClickStartExam){
			 return;
		}
		if(currState==101){
			return;
		}
		// Tags are removed before the URL check, so a late download for an earlier item is still
		// cleared from tracking even though it is not played.
		removeTags(msg);

		// Only the download matching currTag counts; anything else, or any result while
		// canPlayAudio is false, is ignored.
		if(!((SingTag)obj).url.equals(currTag.url)|| !canPlayAudio){
			return;
		}
		// State 51 feeds the countdown and 121 goes to toBit; every other state plays the
		// downloaded file by its file name.
		switch (currState) {
			case 51:
				mBaseTestingFragment.caculatorDaojishi(msg);
				break;
			case 121:
				mBaseTestingFragment.toBit();
				break;
			default:
				realMainAudio(StringUtils.getHttpFileName(msg));
				break;
		}
	}

	@Override
	public void downloadMp3ErrorCallback(Object obj) {
		// Rhythm questions get swiping back after a failed download, except when type is 8 or 9.
		if (StringUtils.isRhythm(practiceBeanArrayList.get(currItem).question_type,practiceBeanArrayList.get(currItem).stype) && 8 != type && 9 != type) {
			viewpager.setNoScroll(false);
		}
		BaseTag tag = (BaseTag) obj;
		deleteDownloadedFile(tag);
		mBaseTestingFragment.downloadFailUI(tag.url);

	}

	public String getFileName() {
		return fileName;
	}

	public void collectionErrorClickRecord() {
		mBaseTestingFragment.tv_longclick.setText("演唱结束");
		isAudioEnabled = false;
		mBaseTestingFragment.voiceLine.setVisibility(View.GONE);
		mBaseTestingFragment.voiceLine.setStarted(false);
		mBaseTestingFragment.fl_record.setVisibility(View.GONE);
		mBaseTestingFragment.iv_start_exam.setVisibility(View.GONE);
		mBaseTestingFragment.iv_audio_record.setVisibility(View.VISIBLE);
		mBaseTestingFragment.iv_audio_record.setEnabled(false);
		stopRecord(0, 0);
	}

	public void realBanzouAudio(String url) {
		// If the player cannot be set up, the UI is paused and nothing else runs.
		boolean isSuccess = initMediaPlayer(url);
		if (!isSuccess) {
			mBaseTestingFragment.pauseUI();
			return;
		}
		mBaseTestingFragment.realMainAudioUI();
		if (!isSuccess) {
			return;
		}
		// A true result from reBind or reload means playback is left to that path.
		if (reBind()) {
			return;
		}
		if (reload(url)) {
			return;
		}
		// The completion listener is attached before canStartPlay so the end of playback is always
		// reported.
		mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				onCompletionCallback(mp);
			}
		});
		canStartPlay();
	}

	public void waitCallback() {
		mHandler.obtainMessage(911).sendToTarget();
	}

	@Override
	public void upLoadGameCallback(UploadThroughResultResponse response) {
		hideProgress();
			if(response!=null && response.code==0 && response.getData()!=null){

				// A correct result moves sort to the next level; that sort is what
				// getGameLevelInfoCallBack passes to the next screen.
				if (response.getData().getCorrect() == 1) {
					sort++;
					successDialog.sort = sort;
					successDialog.honorType = cg_type;
					successDialog.honorCode = response.getData().getFame_unique_code();

					// When the gold count is unchanged, the gold line in the dialog is hidden and
					// the cached value is not touched.
					if (AppContext.getInstance().getGameBean().user_gold == response.getData().getMine_gold_num()) {
						successDialog.isGone = true;
					} else {
						successDialog.isGone = false;
						AppContext.getInstance().updateGameGold(response.getData().getMine_gold_num());
					}

					if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
						successDialog.isShowPass = false;
					} else {
						successDialog.isShowPass = true;
						successDialog.pass_accuracy = response.getData().getPass_accuracy();
						successDialog.accuracy = response.getData().getAccuracy();
					}

					successDialog.starNum = response.getData().getFame_star_num();

				} else {
					failureDialog.honorType = cg_type;
					failureDialog.honorCode = response.getData().getFame_unique_code();

					if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem))) {
						failureDialog.isShowPass = false;
					} else {
						failureDialog.isShowPass = true;
						failureDialog.pass_accuracy = response.getData().getPass_accuracy();
						failureDialog.accuracy = response.getData().getAccuracy();
					}

					failureDialog.starNum = response.getData().getFame_star_num();
				}

				// Type 0 shows the plain success or failure dialog; types 1 and 2 show the
				// level-up or level-down dialog instead and broadcast the new honor.
				if(response.getData().getType() == 0){
					if(response.getData().getCorrect()==1){
						successDialog.create().show();
					}else {
						failureDialog.create().show();
					}
				}else if(response.getData().getType() == 1){//升级
					showUpLevelDialog(response.getData().getPre_fame_name(),response.getData().getCurr_fame_name());
					CurCGHonorEvent event=new CurCGHonorEvent(cg_type,response.getData().getCurr_fame_name(),response.getData().getFame_unique_code());
					sendEvent(event);
				}else if(response.getData().getType() == 2){//降级
					showDrapLevelDialog(response.getData().getPre_fame_name(),response.getData().getCurr_fame_name());
					CurCGHonorEvent event=new CurCGHonorEvent(cg_type,response.getData().getCurr_fame_name(),response.getData().getFame_unique_code());
					sendEvent(event);
				}
			}
	}

	@Override
	public void upLoadGameError() {
		hideProgress();
		// Puts audio, timer and recording back into a playable state so the attempt can be
		// repeated.
		canPlayAudio=true;
		isPauseStatus=false;
		speakerMode();
		if(tv_timer!=null) {
			tv_timer.restart();
		}
		stopRecord(0, 0);
		mBaseTestingFragment.endExamUI();
		showErrorToast("上传失败");
	}

	@Override
	public void getGameLevelInfoCallBack(final GetGameLevelInfoResponse response) {
		successDialog.dismiss();
		startNext=true;
		// After 700 ms a new TestingActivity is started for the next level and this one finishes;
		// on a nonzero code the user stays here.
		reviewHandle.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(response.code==0) {

					Bundle bundle = new Bundle();
					bundle.putParcelable("question", response.getData().getQuestion());
					bundle.putInt("type", 1006);
					bundle.putInt("isGame", 1);
					bundle.putInt("tid", tid);
					bundle.putInt("sort", sort);
					bundle.putInt("max_level", max_level);
					bundle.putBoolean("showStart", false);
					bundle.putBoolean("needHeadOnHint", false);
					bundle.putInt("mine_unlock_level", mine_unlock_level);
					bundle.putInt("consume_power", consume_power);
					bundle.putInt("rewards", rewards);
					// The power cost is deducted before the next level is launched.
					AppContext.getInstance().removeUserPawer(consume_power);

					Intent intent = new Intent(TestingActivity.this, TestingActivity.class);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
					finish();
				}else {
					showErrorToast(response.msg);
				}
			}
		}, 700);
	}

	@Override
	public void getGameLevelInfoError() {
		successDialog.dismiss();
	}


	@Override
	public void reviewSubmitCallback(final ReviewResponse response) {
		hideProgress();
		// Marks the item as submitted before the result overlay is shown.
		practiceBeanArrayList.get(currItem).isSubmit = 1;
		gameSetSubmitGray();

		AppContext.getInstance().updateGameGold(StringUtils.parseInt(response.getData().getMine_gold_num()));

		ll_review.setVisibility(View.VISIBLE);
		iv_single_success.setVisibility(View.GONE);
		setReviewLLColor(response);

		response.getData().getAvg_accuracy();

		canPause(false);
		// The result overlay stays for 2000 ms, or 800 ms for single or ligature items; pausing is
		// blocked for that time.
		int delay = 2000;
		if (StringUtils.isSingleFragment(practiceBeanArrayList.get(currItem)) || StringUtils.isLigature(practiceBeanArrayList.get(currItem))) {
			delay = 800;
		}
		reviewHandle.postDelayed(new Runnable() {
			@Override
			public void run() {
				canPause(true);
				ll_review_my_pass.setVisibility(View.GONE);
				ll_review.setVisibility(View.GONE);
				// Moves to the next page, or finishes on the last item.
				if (total > currItem + 1) {
					viewpager.setCurrentItem(currItem + 1);
				} else {
					finish();
				}

			}
		}, delay);
	}

	TestBean bean=new TestBean();
	private boolean isUploaded = false;

	private boolean isAudioPlayDone = false;
	private int notDoneIndex = -1;


	private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Unplugging is handled through ACTION_AUDIO_BECOMING_NOISY; of ACTION_HEADSET_PLUG
			// only state 1, plugged in, is acted on.
			if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
				handleHeadsetDisconnected();
			} else{
				if(intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)){
					int state = intent.getIntExtra("state", -1);
					if (state != 1) {
						Log.d(TAG, "未知状态");
						return;
					}
					Log.d(TAG,"state:"+state);
					audioRecordFunc.setHeadSetOn(true);
					headSetMode();
				}
			}
		}
	};

	private boolean pauseable=true;

	public boolean needHeadOnHint=true;
	private volatile boolean canPlayAudio=true;
	private boolean isPauseStatus = false;

	/**
	 * Routes audio to the headset: communication mode from Lollipop on, in-call mode below it,
	 * speaker off and volume keys on the voice-call stream. mAudioManager must already be set,
	 * since this runnable does not fetch it.
	 */
	private Runnable headSetModeRunnable = new Runnable() {
		@Override
		public void run() {
			if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP) {
				mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			}else {
				mAudioManager.setMode(AudioManager.MODE_IN_CALL);
			}
			mAudioManager.setSpeakerphoneOn(false);
			setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		}
	};

	/**
	 * Restores speaker output, normal mode and the default volume stream, fetching the
	 * AudioManager first if needed.
	 */
	private Runnable speakerModeRunnable = new Runnable() {
		@Override
		public void run() {
			if (mAudioManager == null) {
				mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			}
			mAudioManager.setSpeakerphoneOn(true);
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
		}

	};
}
