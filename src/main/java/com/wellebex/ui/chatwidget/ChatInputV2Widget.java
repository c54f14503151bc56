/*
 * Builds a chat input bar with a text field, a send button, and one bottom panel that switches
 * between a paged grid of function items, a hold-to-talk audio pad and a list of phrases.
 * onFinishInflate inflates the layout, binds the views, starts in the hidden Function state and
 * wires the listeners. After that, the flags panelType, moreLayoutShown and focusFromChange decide
 * what the audio/keyboard and more buttons do on each tap. Recording runs as a handshake: a press
 * on the audio pad reports onCancel, the host then calls startAudioRecording to run the countdown,
 * finger moves choose cancel, send or convert-to-text, and the release reports the result and
 * calls resetAudioState. The host must call setFunctionItems or setCustomPages before the panel
 * heights and page dots exist, and must set the operation listener before the send button or the
 * timer's end can fire, because those two paths call it without a null check.
 */
package com.wellebex.ui.chatwidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.chatinputwidget.R;
import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;
import com.wellebex.ui.chatwidget.enums.ChatPanelTypeEnum;
import com.wellebex.ui.chatwidget.listener.ChatEventAdapter;
import com.wellebex.ui.chatwidget.listener.DebouncedClickListener;
import com.wellebex.ui.chatwidget.listener.DebouncedItemClickListener;
import com.wellebex.ui.chatwidget.listener.FunctionClickListener;
import com.wellebex.ui.chatwidget.listener.SimpleAction;
import com.wellebex.ui.chatwidget.utils.ImageDisplayUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import adapter.FunctionGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Only onFinishInflate creates the child views, and Android calls it only when the widget is
 * inflated from XML, so an instance built with new in code has no views bound.
 */
public class ChatInputV2Widget extends LinearLayout {

    /**
     * Starts as the constructor's context and is replaced by setFunctionItems; showSoftInput does
     * anything only when it is an Activity.
     */
    private Context context;
    /**
     * the count of column in more fuc Layout.
     */
    private int defaultNumColumns = 4;
    /**
     * the count of row in more fuc Layout.
     */
    private int defaultNumRows = 2;

    /**
     * the count of per page item count
     */
    private int pageSize = defaultNumColumns * defaultNumRows;

    /**
     * Shown in place of the panel when the user releases on convert-to-text, and hidden again by
     * resetAudioState.
     */
    private View translatingLayout;

    private TextView sendBtn;

    /**
     * The panel container: setPanelVisible fades it in and out, and its height is swapped among
     * panelHeight, moreLayoutHeight and audioLayoutHeight depending on the panel type and whether
     * recording is in progress.
     */
    private View moreLayout;

    /**
     * Holds one dot per page in page order; it stays null until setFunctionItems or setCustomPages
     * runs, and onPageSelected indexes it by pager position.
     */
    private List<ImageView> pointViews;

    /**
     * Its text decides whether the more button or the send button shows, and its focus state
     * decides whether the keyboard is treated as open.
     */
    private EditText inputEdit;

    private ImageButton moreBtn;

    /**
     * Its icon shows a keyboard only while the Audio panel is active; in the other panel types it
     * shows the audio icon.
     */
    private ImageButton audioOrKeyboardBtn;
    /**
     * pager size
     */
    private int pageCount;
    /**
     * index point layout
     */
    private LinearLayout pointIndicator;
    /**
     * the   ViewPager view
     */
    private ViewPager functionViewPager;

    /**
     * function layout
     */
    private View functionLayout;

    /**
     * base Layout
     */
    private View inputLayout;

    /**
     * operation callbacks
     */
    private ChatEventAdapter operationListener;

    /**
     * audio layout
     */
    private View audioLayout;

    /**
     * Visible only while a countdown is running; startAudioRecording shows it and resetAudioState
     * hides it.
     */
    private View recordingTimeLayout;
    /**
     * audio record time
     */
    private TextView audioTimeText;
    /**
     * Shows the send, cancel or convert-to-text hint according to where the finger is during
     * ACTION_MOVE.
     */
    private TextView audioHintText;
    /**
     * Shown while idle and hidden while a recording runs.
     */
    private TextView pressTipText;
    /**
     * cancel audio send
     */
    private View cancelSendLayout;
    /**
     * The cancel frame and icon below get the primary-colored shape while the finger is left of
     * the audio pad and the white shape otherwise.
     */
    private FrameLayout cancelSendFrame;
    private ImageView cancelSendIcon;
    private FrameLayout audioFrameLayout;
    private ImageView audioImage;
    /**
     * audio to text
     */
    private View audio2TextLayout;
    /**
     * The convert-to-text frame and icon below are highlighted while the finger is right of the
     * audio pad, which can only happen when needAudio2Text is set.
     */
    private FrameLayout audio2TextFrameLayout;
    private ImageView audio2TextIcon;

    /**
     * Gets one vertical child layout, rebuilt by getPhraseDataListLaout each time phrase data is
     * set.
     */
    private ScrollView phraseScrollView;

    /**
     * audio location point
     */
    private int audioLocationX, audioLocationY;

    /**
     * the panel show state
     */
    private boolean moreLayoutShown;
    /**
     * panelHeight sizes the Function panel, moreLayoutHeight sizes the Audio and Phrase panels,
     * and audioLayoutHeight applies while the pad is pressed. The first two stay 0 until
     * setFunctionItems or setCustomPages runs.
     */
    private int panelHeight, moreLayoutHeight, audioLayoutHeight;
    /**
     * Last status text written by the timer: elapsed seconds, seconds left, or the end message.
     */
    private String timeText;
    /**
     * Non-null only while a countdown runs. onFinish and resetAudioState set it back to null, and
     * the touch handler reads null as no active recording.
     */
    private RecordCountDownTimer countDownTimer;
    /**
     * Set to true once fewer than 10 seconds remain; startAudioRecording resets it.
     */
    private boolean almostTimeUp;
    /**
     * Elapsed recording time in milliseconds, updated on each tick. It is forced to 0 when the
     * user cancels, and the host receives it through onRecordEnd or onRecordStart.
     */
    private long audioDuration;
    /**
     * setPhraseData clears the previous list when a different list replaces it, so a list handed
     * in earlier is emptied.
     */
    private List<String> phraseList;


    /**
     * Passed to each FunctionGridAdapter when it is created, so it must be set before
     * setFunctionItems for the grid items to receive it.
     */
    private FunctionClickListener chatFunInflatListener;
    /**
     * Called after every tap on the more button, whichever panel change that tap made.
     */
    private SimpleAction moreClickListener;
    /**
     * True while the finger is left of the audio pad; a release in that state reports a duration
     * of 0.
     */
    private boolean cancelSendActive;
    /**
     * True while the finger is right of the audio pad; a release in that state starts conversion
     * instead of sending.
     */
    private boolean release2TextActive;
    private boolean needAudio2Text;
    /**
     * Mirrors the edit field's focus through the focus listener. The button handlers test it
     * together with isFocused to decide whether the keyboard is up.
     */
    private boolean focusFromChange;
    /**
     * Tells which child of the panel is showing; the button handlers branch on it.
     */
    private ChatPanelTypeEnum panelType = ChatPanelTypeEnum.Function;


    /**
     * 录音时间计数器
     */
    private class RecordCountDownTimer extends CountDownTimer {
        /**
         * The full countdown length; onFinish reports it as the duration, and onTick subtracts
         * from it to get the elapsed time.
         */
        private long totalMillis;

        public RecordCountDownTimer(final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
            totalMillis = millisInFuture;
        }

        @Override
        public void onFinish() {
            // Clearing the reference first makes the later ACTION_UP see a finished recording, so
            // that release only resets the UI and does not report a second end.
            countDownTimer = null;
            timeText = getResources().getString(R.string.wellebex_chat_voice_say_end);
            audioTimeText.setText(timeText);
            audioTimeText.setVisibility(View.VISIBLE);
            // On a timeout, the reported duration is the whole limit, for example 60000 ms when
            // the default is used.
            audioDuration = totalMillis;
            operationListener.onRecordEnd(audioDuration); // 录音时间超时，录音结束
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            // Example with a 60000 ms limit: 45000 ms left gives 15000 ms elapsed and "15". 5000
            // ms elapsed is padded to "05". With 8000 ms left, the text switches to the
            // seconds-left message showing 8.
            audioDuration = totalMillis - millisUntilFinished;
            try {
                long strMillisLeft = millisUntilFinished / 1000;
                if (strMillisLeft >= 10) {
                    String duration = String.valueOf(audioDuration / 1000);
                    timeText = getResources().getString(R.string.wellebex_chat_voice_saying,
                            audioDuration / 1000 < 10 ? "0" + duration : duration);
                } else {
                    almostTimeUp = true;
                    timeText = getResources().getString(R.string.wellebex_chat_voice_left_say, strMillisLeft);
                }
                audioTimeText.setText(timeText);
                audioTimeText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any failure while formatting the status text stops the countdown and discards
                // the elapsed time.
                countDownTimer.cancel();
                audioDuration = 0;
            }
        }
    }

    /**
     * Delegates to the XML constructor; the views are still unbound at this point.
     */
    public ChatInputV2Widget(final Context context) {
        this(context, null);
    }

    public ChatInputV2Widget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * clearFocus triggers the focus listener with false, which already clears focusFromChange. The
     * explicit reset also covers the case where the field was not focused and only the flag was
     * set.
     */
    private void resetInputFocus() {
        inputEdit.clearFocus();
        hideSoftInput(); // 隐藏输入法
        focusFromChange = false;
    }

    /**
     * Uses the edit field's window token, so it hides the keyboard only for the window that holds
     * this widget.
     */
    private void hideSoftInput() {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflates the layout with this LinearLayout as the parent, so the layout's views become
        // children of the widget before bindViews looks them up.
        LayoutInflater.from(context).inflate(R.layout.hs_chat_input_v2_widget, this);
        bindViews();
    }

    // bind view references
    private void bindViews() {
        inputLayout = findViewById(R.id.chatInputLayout);
        audioOrKeyboardBtn = (ImageButton) findViewById(R.id.chatAudioOrKeyboardBtn);
        inputEdit = (EditText) findViewById(R.id.chatInputEdit);
        moreBtn = (ImageButton) findViewById(R.id.chatMoreBtn);
        sendBtn = (TextView) findViewById(R.id.chatSendBtn);
        moreLayout = findViewById(R.id.chatMoreLayout);
        functionLayout = findViewById(R.id.chatFunctionLayout);
        functionViewPager = (ViewPager) findViewById(R.id.chatFuctionViewpager);
        pointIndicator = (LinearLayout) findViewById(R.id.chatViewpagerIndicator);

        audioLayout = findViewById(R.id.chatAudioLayout);
        recordingTimeLayout = findViewById(R.id.recordingTimeLayout);
        audioTimeText = (TextView) findViewById(R.id.chatAudioTimeText);
        audioHintText = (TextView) findViewById(R.id.chatAudioHintText);
        pressTipText = (TextView) findViewById(R.id.pressTipTV);
        cancelSendLayout = findViewById(R.id.cancelSendLayout);
        cancelSendFrame = (FrameLayout) findViewById(R.id.cancelSendFrameLayout);
        cancelSendIcon = (ImageView) findViewById(R.id.cancelSendIV);
        audioFrameLayout = (FrameLayout) findViewById(R.id.chatAudioFrameLayout);
        audioImage = (ImageView) findViewById(R.id.chatAudioImage);
        audio2TextLayout = findViewById(R.id.audio2TextLayout);
        audio2TextFrameLayout = (FrameLayout) findViewById(R.id.audio2TextFrameLayout);
        audio2TextIcon = (ImageView) findViewById(R.id.audio2TextIV);

        phraseScrollView = (ScrollView) findViewById(R.id.chatPhraseScrollView);

        translatingLayout = findViewById(R.id.translatingLayout);

        // Read before initDefaultPanel so the recording height is available from the start; the
        // other two heights come later from setFunctionItems or setCustomPages.
        audioLayoutHeight = getResources().getDimensionPixelSize(R.dimen.hs_dimen_chat_audio_layout_height);
        // Chooses the Function type and hides the panel. The height it applies is still 0 at this
        // point, which does not matter because the panel is GONE until a function list sets the
        // real height.
        initDefaultPanel();
        bindListeners();
    }

    private void bindListeners() {
        // the listener of audio and keyboard switch button.
        audioOrKeyboardBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(final View v) {
                // If the keyboard is up, it is closed and the Audio panel opens. Otherwise, a
                // Function or Phrase panel switches to Audio and the panel is shown. An Audio
                // panel instead gives way to the keyboard.
                if (inputEdit.isFocused() || focusFromChange) { // focus -> keyboard is visible
                    resetInputFocus();
                    setChatPanelType(ChatPanelTypeEnum.Audio);
                    setPanelVisible(moreLayout, true);
                } else {
                    if (panelType == ChatPanelTypeEnum.Function || panelType == ChatPanelTypeEnum.Phrase) {
                        setChatPanelType(ChatPanelTypeEnum.Audio); // show audio type panel.
                        setPanelVisible(moreLayout, true);
                    } else {
                        String content = inputEdit.getText().toString(); // 编辑框中的文本
                        // requestFocus fires the focus listener, which sets focusFromChange and
                        // also hides the panel and returns to Function; the explicit calls that
                        // follow repeat that end state.
                        inputEdit.requestFocus();
                        if (!TextUtils.isEmpty(content)) {
                            inputEdit.setSelection(content.length()); // 光标置于文本尾
                        }
                        // showSoftInput toggles the keyboard, and it is reached only on this path,
                        // where the field was not focused, so the toggle opens it.
                        showSoftInput(); // 弹出输入法
                        setPanelVisible(moreLayout, false); // hide more panel.
                        setChatPanelType(ChatPanelTypeEnum.Function); // 切换表情和语音按钮
                    }
                }
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // Any non-empty text counts here, including spaces only, even though the send
                // button trims the text before passing it on.
                if (s.toString().length() > 0) {
                    moreBtn.setVisibility(GONE);
                    sendBtn.setVisibility(VISIBLE);
                } else {
                    moreBtn.setVisibility(VISIBLE);
                    sendBtn.setVisibility(GONE);
                }
            }

            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }
        });
        // Every focus change goes through setFocusState, so gaining focus always closes the panel.
        inputEdit.setOnFocusChangeListener(this::onInputFocusChanged);
        // audioImage long pressed
        audioImage.setOnTouchListener(audioTouchListener);
        moreBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(final View view) {
                // With the keyboard up, the Function panel opens. Otherwise, Audio switches to
                // Function with the panel left open, Phrase closes the panel and resets to
                // Function, and Function toggles the panel open or closed.
                if (inputEdit.isFocused() || focusFromChange) { // while input is focused
                    resetInputFocus();
                    setChatPanelType(ChatPanelTypeEnum.Function); // 切换表情和语音按钮
                    setPanelVisible(moreLayout, true); // board shown
                } else {
                    if (panelType == ChatPanelTypeEnum.Audio) {
                        setChatPanelType(ChatPanelTypeEnum.Function);
                    } else if (panelType == ChatPanelTypeEnum.Phrase) {
                        setPanelVisible(moreLayout, false);
                        setChatPanelType(ChatPanelTypeEnum.Function);
                    } else {
                        if (panelType == ChatPanelTypeEnum.Function && !moreLayoutShown) {
                            setPanelVisible(moreLayout, true); // show adapter function view.
                        } else {
                            setPanelVisible(moreLayout, false); // close adapter function view.
                        }
                    }
                }
                // Runs after every branch above, so a listener can react to the new panel state.
                if (moreClickListener != null) {
                    moreClickListener.onAction();
                }
            }
        });

        sendBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(final View v) {
                // Calls the operation listener without a null check, so one must be set first.
                // Clearing the text fires afterTextChanged, which already swaps the buttons back.
                operationListener.onTextInput(inputEdit.getText().toString().trim());
                inputEdit.setText("");
                moreBtn.setVisibility(VISIBLE);
                sendBtn.setVisibility(GONE);
            }
        });

        // Highlights only the dot whose index equals the selected page; pointViews is filled
        // before the adapter is set, so it is present when this fires.
        functionViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                for (int i = 0;i < pointViews.size();i++) {
                    if (position == i) {
                        pointViews.get(i).setBackgroundResource(R.drawable.hs_chat_point_sel);
                    } else {
                        pointViews.get(i).setBackgroundResource(R.drawable.hs_chat_point_nor);
                    }
                }
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }


    private void initDefaultPanel() {
        // Sets Function as the starting type; the visibility calls below then hide both the panel
        // and the audio layout.
        setChatPanelType(ChatPanelTypeEnum.Function);

        moreBtn.setVisibility(VISIBLE);
        sendBtn.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
        audioLayout.setVisibility(GONE);
    }

    /**
     * Gaining focus hides the panel and returns to Function. Losing focus only updates the flag
     * and leaves the panel as it is.
     */
    private void setFocusState(final boolean show) {
        focusFromChange = show;
        if (show) {
            setPanelVisible(moreLayout, false); // hidden layout panel
            setChatPanelType(ChatPanelTypeEnum.Function); // Emotion buttong switch display
        }
    }

    private void onInputFocusChanged(final View v, final boolean hasFocus) {
        setFocusState(hasFocus);
    }

    /**
     * true selects moreLayoutHeight, used for Audio and Phrase, and false selects panelHeight,
     * used for Function. New params replace any weight or margins from the XML.
     */
    private void updateMoreLayoutHeight(final boolean isAudioLayout) {
        moreLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                isAudioLayout ? moreLayoutHeight : panelHeight));
    }

    /**
     * while record state
     */
    private void resetMoreLayoutHeight() {
        // Used while the pad is pressed or a recording runs. resetAudioState switches back to the
        // Audio height afterwards.
        moreLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                audioLayoutHeight));
    }


    /**
     * set panel view state.
     * 
     * @param view the view of layout panel
     * @param isVisible the visible flag.
     */
    private void setPanelVisible(final View view, final boolean isVisible) {
        // The flag changes at once even though the visibility change waits for the fade. Hiding
        // the panel also returns the pager to its first page.
        moreLayoutShown = isVisible;
        animateVisibility(view, isVisible, 0);
        if (!moreLayoutShown) {
            functionViewPager.setCurrentItem(0); // reset functin position.
        }
    }

    /**
     * animate panel visible state.
     * 
     * @param view the view of layout panel
     * @param visible the visible flag.
     * @param startDelay the delay to animation
     */
    private void animateVisibility(final View view, final boolean visible,
            final int startDelay) {
        // isShown is also false when an ancestor is hidden, so a request that already matches the
        // current state does nothing and starts no animation.
        if ((view.isShown() && visible) || (!view.isShown() && !visible)) {
            return;
        }
        final boolean isVisible = visible;
        // Sets the opposite alpha first so that every run fades fully from 0 to 1 or from 1 to 0.
        ViewHelper.setAlpha(view, visible ? 0.0F : 1.0F);
        // Cancels any fade still running on the view before starting the new one.
        ViewPropertyAnimator.animate(view).cancel();
        ViewPropertyAnimator.animate(view).alpha(visible ? 1.0F : 0.0F).setStartDelay(startDelay).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animator) {
                // Visibility changes only inside the listener callbacks: start makes a shown panel
                // VISIBLE, and end makes a hidden one GONE. Until end runs, a hiding panel still
                // counts as shown in the check above.
                if (isVisible) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(final Animator animator) {
            }

            @Override
            public void onAnimationEnd(final Animator animator) {
                if (!isVisible) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(final Animator animator) {
            }
        }).start();
    }

    /**
     * show soft input.
     */
    private void showSoftInput() {
        // Only an Activity context has a current focus to use, so with any other context the
        // keyboard is not shown.
        if ((context != null) && (context instanceof Activity)) {
            InputMethodManager imm =
                    (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (((Activity) context).getCurrentFocus() != null) {
                    imm.showSoftInputFromInputMethod(((Activity) context).getCurrentFocus().getWindowToken(), 0);
                }
                // toggleSoftInput flips the keyboard state instead of forcing it open, so the
                // result depends on the keyboard being closed when this is called.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * press to record, slide left to cancel, slide right to convert to text
     */
    View.OnTouchListener audioTouchListener = new View.OnTouchListener() {
        // Handles the whole hold-to-talk gesture. The press only prepares the UI and notifies the
        // host, the timer runs only once the host calls startAudioRecording, moves set the cancel
        // or to-text flags, and the release or cancel event reports the outcome.
        public boolean onTouch(final View v, final MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press that comes too soon after the previous one is not consumed, and no
                // recording UI is prepared for it.
                if (ImageDisplayUtils.isFastClick()) {
                    return false;
                }
                // The pad's screen position is captured on each press, because ACTION_MOVE
                // compares raw screen X against it.
                getAudioPoint();
                inputLayout.setVisibility(GONE); // base panel gone
                resetMoreLayoutHeight();
                if (operationListener != null) {
                    // Tells the host that a press began; recording itself starts only when the
                    // host calls startAudioRecording.
                    operationListener.onCancel();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // After a timeout onFinish has already reported the end, so the release only
                // resets the recorder.
                if (countDownTimer == null && audioDuration > 0) {
                    resetAudioState();
                    return true;
                }
                // When released before the host started the timer, countDownTimer is null and the
                // duration is 0, so the code reaches this point and reports 0.
                audioDuration = cancelSendActive ? 0 : audioDuration;
                if (operationListener != null) {
                    // Convert-to-text leaves the recording state in place and shows the
                    // translating view. The host must call resetAudioState afterwards to bring
                    // back the input bar.
                    if (release2TextActive && needAudio2Text) {
                        moreLayout.setVisibility(GONE);
                        translatingLayout.setVisibility(VISIBLE);
                        // 音频转文字
                        operationListener.onRecordStart(audioDuration);
                    } else {
                        operationListener.onRecordEnd(audioDuration);
                        resetAudioState();
                    }
                } else {
                    resetAudioState();
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture is always reported as a zero-length recording and then
                // reset.
                audioDuration = 0;
                if (operationListener != null) {
                    operationListener.onRecordEnd(audioDuration); // 录音结束回调
                }
                resetAudioState();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moves before the host starts the countdown are not consumed and change no state.
                if (countDownTimer == null) {
                    return false;
                }
                // Only X matters. With the pad at x 300 and a pad size of 120 px, x below 300
                // means cancel, x above 420 means to-text when enabled, and anything in between
                // means send.
                if (event.getRawX() < audioLocationX) {
                    cancelSendActive = true;
                    release2TextActive = false;
                    audioHintText.setText(getResources().getString(R.string.hs_chat_release_cancel_send_hint));
                    cancelSendFrame.setBackgroundResource(R.drawable.hs_chat_shape_corner_25_solid_primary);
                    cancelSendIcon.setImageResource(R.drawable.hs_chat_icon_cancel_sel);
                    audio2TextFrameLayout.setBackgroundResource(R.drawable.hs_chat_shape_corner_25_solid_white);
                    audio2TextIcon.setImageResource(R.drawable.hs_chat_icon_2_text_nor);
                } else if (event.getRawX() > (audioLocationX + getResources().
                        getDimensionPixelSize(R.dimen.wellebex_dimen_chat_audio_size)) && needAudio2Text) {
                    cancelSendActive = false;
                    release2TextActive = true;
                    audioHintText.setText(getResources().getString(R.string.hs_chat_release_2_text_hint));
                    cancelSendFrame.setBackgroundResource(R.drawable.hs_chat_shape_corner_25_solid_white);
                    cancelSendIcon.setImageResource(R.drawable.hs_chat_icon_cancel_nor);
                    audio2TextFrameLayout.setBackgroundResource(R.drawable.hs_chat_shape_corner_25_solid_primary);
                    audio2TextIcon.setImageResource(R.drawable.hs_chat_icon_2_text_sel);
                } else {
                    cancelSendActive = false;
                    release2TextActive = false;
                    audioHintText.setText(getResources().getString(R.string.hs_chat_release_send_hint));
                    cancelSendFrame.setBackgroundResource(R.drawable.hs_chat_shape_corner_25_solid_white);
                    cancelSendIcon.setImageResource(R.drawable.hs_chat_icon_cancel_nor);
                    audio2TextFrameLayout.setBackgroundResource(R.drawable.hs_chat_shape_corner_25_solid_white);
                    audio2TextIcon.setImageResource(R.drawable.hs_chat_icon_2_text_nor);
                }
            }
            return true;
        }
    };

    /**
     * get audio point location
     */
    private void getAudioPoint() {
        // Both values come from getLocationOnScreen, so they use the same screen coordinates as
        // getRawX.
        audioLocationY = 0;
        audioLocationX = 0;
        int[] point = new int[2];
        audioImage.getLocationOnScreen(point);
        audioLocationY = point[1];
        audioLocationX = point[0];
    }

    /**
     * phrase list layout
     */
    @SuppressLint("ResourceAsColor")
    private void getPhraseDataListLaout() {
        // Rebuilds the list from phraseList, which must not be null: a divider first, then one row
        // per phrase.
        LinearLayout phraseList_Layout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        phraseList_Layout.setLayoutParams(layoutParams);
        phraseList_Layout.setOrientation(LinearLayout.VERTICAL);
        // a ScrollView holds only one direct child
        phraseScrollView.removeAllViews();
        phraseScrollView.addView(phraseList_Layout);

        View tv = new View(getContext());
        LayoutParams divider_lp = new LayoutParams(LayoutParams.MATCH_PARENT, 
                getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_small_divide));
        tv.setLayoutParams(divider_lp);
        tv.setBackgroundColor(getResources().getColor(R.color.wellebex_chat_color_divide_deeper));
        phraseList_Layout.addView(tv);
        for (String phrase : phraseList) {
            // With no parent given, the item root's XML layout params are not applied, and addView
            // falls back to the vertical LinearLayout default of full width and wrap-content
            // height.
            TextView phraseTV = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.wellebex_chat_phrase_item, null, false);
            phraseTV.setText(phrase);
            phraseTV.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // Tapping a phrase puts its trimmed text into the edit field, which switches
                    // to the send button, closes the panel and reports the text to the host as a
                    // successful send.
                    if (view instanceof TextView) {
                        String viewTxt = ((TextView) view).getText().toString().trim();
                        inputEdit.setText(viewTxt);
                        setPanelVisible(moreLayout, false); // hide more panel.
                        setChatPanelType(ChatPanelTypeEnum.Function); // 切换表情和语音按钮
                        if (operationListener != null) {
                            operationListener.onSendResult(true, viewTxt);
                        }
                    }
                }
            });
            phraseList_Layout.addView(phraseTV);
        }
        phraseScrollView.invalidate();
    }

    /**
     * set panel type
     *
     * @param type the panel type to show
     */
    private void setChatPanelType(final ChatPanelTypeEnum type) {
        // Changes only which child is visible, the button icon and the panel height. It never
        // shows or hides the panel itself, so a hidden panel stays hidden.
        panelType = type;
        if (type == ChatPanelTypeEnum.Function) {
            audioLayout.setVisibility(GONE);
            phraseScrollView.setVisibility(GONE);
            functionLayout.setVisibility(VISIBLE);
            audioOrKeyboardBtn.setBackgroundResource(R.drawable.wellebex_chat_mini_audio);
            updateMoreLayoutHeight(false);
        } else if (type == ChatPanelTypeEnum.Audio) {
            audioLayout.setVisibility(VISIBLE);
            phraseScrollView.setVisibility(GONE);
            functionLayout.setVisibility(GONE);
            audioOrKeyboardBtn.setBackgroundResource(R.drawable.wellebex_chat_mini_keyboard);
            updateMoreLayoutHeight(true);
        } else if (type == ChatPanelTypeEnum.Phrase) {
            audioLayout.setVisibility(GONE);
            phraseScrollView.setVisibility(VISIBLE);
            functionLayout.setVisibility(GONE);
            audioOrKeyboardBtn.setBackgroundResource(R.drawable.wellebex_chat_mini_audio);
            updateMoreLayoutHeight(true);
        }
    }

    /**
     * set view pager adapter
     * 
     * @param pages view pages
     */
    private void setViewpagerAdapter(final List<View> pages) {
        // A null list keeps the current adapter. Each call installs a new adapter because this one
        // keeps the default item position, which never reports pages as changed.
        if (pages == null) {
            return;
        }
        functionViewPager.setAdapter(new PagerAdapter() {
            public boolean isViewFromObject(final View view, final Object object) {
                // Identity works because instantiateItem returns the page view itself as the key
                // object.
                return view == object;
            }

            public int getCount() {
                return pages.size();
            }

            public void destroyItem(final View container, final int position, final Object object) {
                ((ViewPager) container).removeView(pages.get(position));
            }

            public Object instantiateItem(final View view, final int position) {
                ((ViewPager) view).addView(pages.get(position));
                return pages.get(position);
            }

            public int getItemPosition(final Object object) {
                return super.getItemPosition(object);
            }
        });
    }

    /**
     * Start audio timer.
     * 
     * @param maxDuration timer's time
     */
    public void startAudioRecording(final long maxDuration) {
        // A zero or negative limit falls back to 60000 ms; the timer ticks once per second.
        long realMaxDuration = maxDuration;
        if (realMaxDuration <= 0) {
            realMaxDuration = 60000;
        }
        countDownTimer = new RecordCountDownTimer(realMaxDuration, 1000);
        countDownTimer.start();
        almostTimeUp = false;
        inputLayout.setVisibility(GONE); // base panel gone
        resetMoreLayoutHeight();
        recordingTimeLayout.setVisibility(View.VISIBLE);
        pressTipText.setVisibility(View.GONE);
        cancelSendLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the to-text slot's space in the layout even when conversion is off.
        if (needAudio2Text) {
            audio2TextLayout.setVisibility(View.VISIBLE);
        } else {
            audio2TextLayout.setVisibility(View.INVISIBLE);
        }
        audioImage.setImageResource(R.drawable.hs_chat_icon_speak_sel);
        audioFrameLayout.setBackgroundResource(R.drawable.hs_chat_shape_corner_50_solid_primary);
    }

    /**
     * close More panel and hide inputmethod, e.g. while you've dealed the specific function, such as images choose.
     */
    public void closeMorePanel() {
        // Animates the panel closed and resets it to Function, so the next time the more button
        // opens it, the function grid shows.
        hideSoftInput(); // 隐藏输入法
        setPanelVisible(moreLayout, false); // hide more panel.
        setChatPanelType(ChatPanelTypeEnum.Function); // 切换表情和语音按钮
    }

    /**
     * @return the flag of the more layout.
     */
    public boolean isMorePanelVisible() {
        // Reflects the last requested state, which can be true or false before the fade finishes.
        return moreLayoutShown;
    }

    /**
     * reset the state of the inputbar-layout.
     */
    public void resetAudioState() {
        // Stops and clears any countdown and drops the cancel and to-text flags, so the next press
        // starts from a send state.
        audioDuration = 0;
        cancelSendActive = false;
        release2TextActive = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        inputLayout.setVisibility(View.VISIBLE);
        // Restores the Audio height and makes the panel VISIBLE directly, with no fade and no
        // change to moreLayoutShown.
        updateMoreLayoutHeight(true);
        moreLayout.setVisibility(View.VISIBLE);
        translatingLayout.setVisibility(GONE);
        recordingTimeLayout.setVisibility(View.GONE);
        audioTimeText.setText("");
        audioHintText.setText(getResources().getString(R.string.hs_chat_release_send_hint));
        pressTipText.setVisibility(View.VISIBLE);
        pressTipText.setText(getResources().getString(R.string.wellebex_chat_press_say_hint));
        cancelSendLayout.setVisibility(View.INVISIBLE);
        cancelSendLayout.setVisibility(View.INVISIBLE);
        cancelSendFrame.setBackgroundResource(R.drawable.hs_chat_shape_corner_25_solid_white);
        cancelSendIcon.setImageResource(R.drawable.hs_chat_icon_cancel_nor);
        audioFrameLayout.setBackgroundResource(R.drawable.hs_chat_shape_corner_50_solid_white);
        audioImage.setImageResource(R.drawable.hs_chat_icon_speak_nor);
        audio2TextLayout.setVisibility(View.INVISIBLE);
        audio2TextFrameLayout.setBackgroundResource(R.drawable.hs_chat_shape_corner_25_solid_white);
        audio2TextIcon.setImageResource(R.drawable.hs_chat_icon_2_text_nor);
    }

    /**
     * @param context this context
     * @param functionRes functionRes the list of chat function
     */
    public void setFunctionItems(final Context context, final List<ChatFunctionRes> functionRes) {
        this.context = context;
        pointViews = new ArrayList<ImageView>();
        pointIndicator.removeAllViews();
        List<View> pages = new ArrayList<View>();
        if ((functionRes.size() % pageSize) == 0) {
            // if pageCount be round pageCount.
            pageCount = (functionRes.size() / pageSize);
        } else {
            // if pageCount be round pageCount+1.
            pageCount = (functionRes.size() / pageSize + 1);
        }
        for (int currentIndex = 0; currentIndex < pageCount; currentIndex++) {
            final GridView view = new GridView(context);
            int stopIndex;
            // The last page stops at the list size, so a partial final page holds only the items
            // that are left.
            if ((pageSize * (currentIndex + 1)) >= functionRes.size()) {
                // if currentIndex == pageCount-1.
                stopIndex = functionRes.size();
            } else {
                // full page.
                stopIndex = (currentIndex + 1) * 8;
            }
            final FunctionGridAdapter adapter =
                    new FunctionGridAdapter(context, functionRes.subList(currentIndex * pageSize, stopIndex),
                            chatFunInflatListener);
            view.setAdapter(adapter);
            final int page = currentIndex;
            // Converts a grid position back to a list index. For example, position 1 on page 1
            // with 8 per page maps to item 9.
            view.setOnItemClickListener(new DebouncedItemClickListener() {
                @Override
                public void onSafeItemClick(final AdapterView<?> parent,
                                            final View view, final int position, final long id) {
                    if (operationListener != null) {
                        operationListener.onFunctionTap(view, functionRes.get((page * pageSize) + position));
                        // Clears the item's new flag after reporting the tap and redraws this
                        // page. This happens only when an operation listener is set.
                        functionRes.get(position + (page * pageSize)).setNewFlag(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            view.setNumColumns(defaultNumColumns);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            // The padding values are raw pixels and do not scale with screen density.
            view.setPadding(5, 0, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pages.add(view);
            ImageView imagepage = new ImageView(context);
            imagepage.setBackgroundResource(R.drawable.hs_chat_point_nor);
            LayoutParams pointParams = new LayoutParams(new ViewGroup.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            pointParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_small_spacing);
            pointParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_small_spacing);
            pointParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hs_dimen_chat_point_spacing) * 2;
            pointParams.width = getResources().getDimensionPixelSize(R.dimen.hs_dimen_chat_point_spacing);
            pointParams.height = getResources().getDimensionPixelSize(R.dimen.hs_dimen_chat_point_spacing);
            pointIndicator.addView(imagepage, pointParams); // indicator add point.
            // The first dot starts selected, matching the pager's first page.
            if (currentIndex == 0) { // only first position point is chosen.
                imagepage.setBackgroundResource(R.drawable.hs_chat_point_sel);
            }
            pointViews.add(imagepage);
        }
        // set the panelheight and panelheight=base + point + function
        int panelHeightBase = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_base_layout_height);
        moreLayoutHeight = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_more_layout_height);
        // More items than one row holds selects the taller panel. With 4 columns, 3 items use the
        // base height and 6 use the taller one.
        if (functionRes.size() > defaultNumColumns) {
            panelHeight = moreLayoutHeight;
        } else {
            panelHeight = panelHeightBase;
        }
        // A second page adds the indicator strip's height and shows the dots. For example, 10
        // items use the taller height plus the indicator height.
        if (functionRes.size() > pageSize) { // we must reset point layout if there is more function.
            panelHeight += getResources().getDimensionPixelSize(R.dimen.hs_dimen_chat_indicator_height);
            pointIndicator.setVisibility(View.VISIBLE);
        } else {
            pointIndicator.setVisibility(View.GONE);
        }
        moreLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, panelHeight));
        setViewpagerAdapter(pages);
    }

    /**
     * 自定义父容器布局
     *
     * @param context 上下文
     * @param pages 列表数据
     * @param needIndicators 功能项数量，超过列数时使用较高的面板
     */
    public void setCustomPages(final Context context, final List<View> pages, final int needIndicators) {
        // Returns without changes when either argument is null, leaving the previous pages and
        // dots in place. Unlike setFunctionItems, this method does not replace the stored context.
        if (pages == null || context == null) {
            return;
        }

        pointViews = new ArrayList<ImageView>();
        pointIndicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            ImageView imgPage = new ImageView(context);
            if (i == 0) {
                imgPage.setBackgroundResource(R.drawable.hs_chat_point_sel);
            } else {
                imgPage.setBackgroundResource(R.drawable.hs_chat_point_nor);
            }
            LayoutParams pointParams = new LayoutParams(new ViewGroup.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            pointParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_small_spacing);
            pointParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_small_spacing);
            pointParams.width = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_small_spacing);
            pointParams.height = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_small_spacing);
            pointIndicator.addView(imgPage, pointParams); // indicator add point.
            pointViews.add(imgPage);
        }
        // set the panelheight and panelheight=base + point + function
        int panelHeightBase = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_base_layout_height);
        moreLayoutHeight = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_more_layout_height);
        // The caller passes an item count, which is compared with the column count to pick the
        // panel height.
        if (needIndicators > defaultNumColumns) {
            panelHeight = moreLayoutHeight;
        } else {
            panelHeight = panelHeightBase;
        }
        // Shows the dots only when there is more than one page, and unlike setFunctionItems it
        // adds no extra indicator height.
        if (pages.size() > 1) { // we must reset point layout if there is more function.
            pointIndicator.setVisibility(View.VISIBLE);
        } else {
            pointIndicator.setVisibility(View.GONE);
        }
        moreLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, panelHeight));
        setViewpagerAdapter(pages);
    }

    public View getChatAudioOrKeyboardBtn() {
        return audioOrKeyboardBtn;
    }

    public EditText getEditText() {
        return inputEdit;
    }

    public View getMoreBtn() {
        return moreBtn;
    }

    public ChatEventAdapter getOnOperationListener() {
        return operationListener;
    }

    /**
     * request phrase list data
     */
    public void getPhraseRequest() {
        // A null or empty list reports a failure message to the host and leaves the panel type
        // unchanged.
        if (phraseList == null || phraseList.size() == 0) {
            if (operationListener != null) {
                operationListener.onSendResult(false, getResources().getString(R.string.wellebex_chat_phrase_empty));
            }
            return;
        }
        // Switches the panel content only; the panel shows phrases at once only if it is already
        // visible.
        setChatPanelType(ChatPanelTypeEnum.Phrase);
    }

    /**
     * Set the column Count in more fuc Layout.
     * 
     * @param columns
     */
    public void setDefaultNumColumns(final int columns) {
        // Used for the grid column count and the one-row height threshold the next time
        // setFunctionItems runs.
        defaultNumColumns = columns;
    }

    /**
     * Set the row Count in more fuc Layout.
     * 
     * @param rows
     */
    public void setDefaultNumRows(final int rows) {
        defaultNumRows = rows;
    }

    /**
     * the input view Hint
     */
    public void setEditTextHint(final String hintEidt) {
        inputEdit.setHint(hintEidt);
    }

    // 是否需要语音转文本
    public void setNeedAudio2Text(final boolean needAudio2text) {
        // Read when recording starts and on every move, so it should be set before the pad is
        // pressed.
        needAudio2Text = needAudio2text;
    }

    /**
     * Set the Chat more Function items listener.
     * 
     * @param listener
     */
    public void setOnChatFunInflatListener(final FunctionClickListener listener) {
        // Has an effect only on adapters created by later setFunctionItems calls.
        chatFunInflatListener = listener;
    }

    /**
     * 点击回调
     * 
     * @param listener
     */
    public void setOnMoreClickListener(final SimpleAction listener) {
        moreClickListener = listener;
    }

    /**
     * @param listener the operation listener
     *            {@link ChatEventAdapter}
     */
    public void setOnOperationListener(final ChatEventAdapter listener) {
        // Must be set before the send button or a recording timeout can fire; other paths check it
        // for null.
        this.operationListener = listener;
    }

    /**
     * set phrase power Data
     */
    public void setPhraseData(List<String> phraseData) {
        // Empties the previous list when a different list replaces it, then rebuilds the phrase
        // views from the new one.
        if (phraseList != null && phraseList != phraseData) {
            phraseList.clear();
        }
        phraseList = phraseData;
        getPhraseDataListLaout();
    }

    // 发送按钮点击效果
    public void setSendBackground(final int resId) {
        // A zero or negative id is ignored, and the current background is kept.
        if (resId <= 0) {
            return;
        }
        sendBtn.setBackgroundResource(resId);
    }
}
