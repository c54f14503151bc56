/*
 * Hosts a custom on-screen keyboard inside a LinearLayout: init inflates the layout, builds every
 * Keyboard layout from XML and wires a KeyboardView, while the set* methods only store options.
 * show applies those options through setupView, which configures the input box, label, safety sign
 * and complete button, and picks the layout that matches keyboardType. If the view is hidden, show
 * then posts the show task after a short delay. Key presses and focus, touch and click events go
 * to listener objects built around this instance, which share fields such as shifted, inputText
 * and currentKeyboardType. close reports to the callback Handler, hides the view and stops
 * CmbService.
 */
package cmb.pb.ui.cmbwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmb.pb.cmbsafe.CmbService;
import cmb.pb.util.Logger2;
import cmb.pb.util.ResourceHelper;

import java.lang.reflect.Method;
import java.util.List;

public class CmbKeyboard extends LinearLayout {

    /**
     * Cast from the constructor's Context and used for resource lookup, the window, system
     * services and the service intent, so the view must be created from an Activity.
     */
    Activity activity = null;
    private Keyboard numberKeyboard;
    Keyboard numberSymbolKeyboard;
    private Keyboard numberWithDotKeyboard;
    private Keyboard numberWithXKeyboard;
    Keyboard numberWithChangeKeyboard;
    Keyboard symbolKeyboard;
    Keyboard qwertyKeyboard;
    Keyboard newNormalKeyboard;
    Keyboard newNumberOnlyKeyboard;
    Keyboard newSymbolKeyboard;
    View rootView = null;
    KeyboardView keyboardView = null;
    KeyboardCallback callback = null;
    Handler callbackHandler = null;
    Handler handler = null;
    public boolean keyboardShown = false;
    /**
     * Current shift state; toggleShift flips it and rewrites the letter keys to match, so it stays
     * in step with the labels of the keyboard it was last applied to.
     */
    public boolean shifted = false;
    EditText inputText = null;
    TextView completeView = null;
    /**
     * Layout requested by setKeyboardType and read by setupView; currentKeyboardType holds what is
     * actually displayed, which differs when the requested type reaches the default case.
     */
    private KeyboardType keyboardType = KeyboardType.INVALID_KEYBOARD_TYPE;
    boolean passwordMode = false;
    /**
     * Zero or a negative value means setupView adds no length filter.
     */
    int maxLength = 0;
    private String hint = null;
    private String label = null;
    /**
     * Non-null text is written into the box on show and stops show from clearing it; only
     * clearInput resets it to null, so it is shown again on the next show.
     */
    private String initialText = null;
    boolean hideInput = false;
    /**
     * Read by onWindowVisibilityChanged: when true, the view closes itself once its window becomes
     * hidden.
     */
    private boolean closeOnHidden = false;

    KeyboardType currentKeyboardType = KeyboardType.INVALID_KEYBOARD_TYPE;

    /**
     * Posted on handler; show removes any pending hideRunnable first so a queued hide cannot undo
     * a new show.
     */
    Runnable hideRunnable = new HideKeyboardTask(this);
    Runnable showRunnable = new ShowKeyboardTask(this);
    private View.OnFocusChangeListener focusListener = new FocusChangeHandler(this);
    private View.OnTouchListener touchListener = new TouchHandler(this);
    View.OnClickListener completeClickListener = new CompleteClickListener(this);
    View.OnClickListener clearClickListener = new ClearClickListener(this);

    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyActionListener(this);

    KeyboardListener keyboardListener = null;


    public CmbKeyboard(Context context) {
        super(context);
        // Throws ClassCastException if the context is not an Activity, since the window and
        // resources are reached through it.
        activity = (Activity) context;
        init();
    }

    public CmbKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        init();
    }

    public CmbKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        init();
    }

    /**
     * 设置弹出的键盘界面
     */
    private void setupView() {
        //获取显示的Input框
        inputText = findViewById(ResourceHelper.getResourceId(activity, "id", "edit_cmbinput"));

        // API level 10 and below: input type TYPE_NULL keeps the system keyboard from opening when
        // the box is tapped.
        if (Build.VERSION.SDK_INT <= 10) {
            inputText.setInputType(InputType.TYPE_NULL);
        } else {
            // Newer levels hide the system soft keyboard for the window, then switch off
            // show-on-focus by reflection under both method names; whichever name the running
            // platform lacks throws and is ignored.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(inputText, new Object[]{false});
            } catch (Exception e) {
            }

            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(inputText, new Object[]{false});
            } catch (Exception e) {
            }

        }
        // Password mode masks characters; otherwise the visible-password variation shows the text
        // in clear.
        if (this.passwordMode) {
            inputText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            inputText.setHint("");
        }
        // Reapplied because the setInputType calls just above replaced the TYPE_NULL set earlier
        // on these API levels.
        if (Build.VERSION.SDK_INT <= 10) {
            inputText.setRawInputType(InputType.TYPE_NULL);
        }

        // Example: a maxLength of 6 lets the LengthFilter reject a seventh character.
        if (this.maxLength > 0) {
            inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        }

        // A null or empty hint falls back to the default prompt text.
        if (this.hint != null && this.hint.length() > 0) {
            inputText.setHint(this.hint);
        } else {
            inputText.setHint("请输入");
        }

        if (this.label != null && this.label.length() > 0) {
            TextView tvLabel = findViewById(ResourceHelper.getResourceId(activity, "id", "cmbkb_tvLabel"));
            if (tvLabel != null) {
                tvLabel.setText(this.label);
            }
        }

        // The preset text gets a collapsed cursor after its last character, e.g. position 4 for
        // "1234".
        if (this.initialText != null) {
            inputText.setText(this.initialText);
            Editable etext = inputText.getText();
            if (etext instanceof Spannable) {
                Spannable spanText = etext;
                Selection.setSelection(spanText, etext.length());
            }

        }

        // Focus and touch on the box go to the shared handler objects, which act on this
        // instance's fields.
        inputText.setOnFocusChangeListener(focusListener);
        inputText.setOnTouchListener(touchListener);

        // With hidden input, the label and box leave the layout and the preset text, or an empty
        // string if none, is sent at once as message what=1 under key "KeyString"; close later
        // sends what=2.
        if (this.hideInput) {
            //隐藏Label
            TextView tvLabel = this.findViewById(ResourceHelper.getResourceId(activity, "id", "cmbkb_tvLabel"));
            if (tvLabel != null) {
                tvLabel.setVisibility(View.GONE);
            }
            //隐藏Input
            if (inputText != null) {
                inputText.setVisibility(View.GONE);
            }
            String key = "";
            if (this.initialText != null) {
                key = this.initialText;
            }
            if (this.callbackHandler != null) {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("KeyString", key);
                msg.setData(bundle);
                this.callbackHandler.sendMessage(msg);
            }
        }

        // The safety sign is hidden for the three digit layouts that carry an extra key and shown
        // for every other type.
        View safeSign = this.findViewById(ResourceHelper.getResourceId(activity, "id", "cmbkb_safeSign"));
        if (safeSign != null) {
            if (this.keyboardType == KeyboardType.NUMBER_WITH_DOT_KEYBOARD_TYPE
                    || this.keyboardType == KeyboardType.NUMBER_WITH_X_KEYBOARD_TYPE
                    || this.keyboardType == KeyboardType.NUMBER_WITH_CHANGE_KEYBOARD_TYPE) {
                safeSign.setVisibility(View.GONE);
            } else {
                safeSign.setVisibility(View.VISIBLE);
            }
        }


        // Only the three extended digit layouts and the three new layouts show the complete
        // button; for the rest its listener is removed as well as the view being hidden.
        completeView = this.findViewById(ResourceHelper.getResourceId(activity, "id", "cmbkb_tvComplete"));
        if (completeView != null) {
            if (this.keyboardType == KeyboardType.NUMBER_WITH_DOT_KEYBOARD_TYPE
                    || this.keyboardType == KeyboardType.NUMBER_WITH_X_KEYBOARD_TYPE
                    || this.keyboardType == KeyboardType.NUMBER_WITH_CHANGE_KEYBOARD_TYPE
                    || this.keyboardType == KeyboardType.NEW_NORMAL_KEYBOARD_TYPE
                    || this.keyboardType == KeyboardType.NEW_SYMBOL_KEYBOARD_TYPE
                    || this.keyboardType == KeyboardType.NEW_NUMBER_ONLY_KEYBOARD_TYPE) {
                completeView.setVisibility(View.VISIBLE);
                completeView.setOnClickListener(completeClickListener);
            } else {
                completeView.setOnClickListener(null);
                completeView.setVisibility(View.GONE);
            }
        }

        // Each case sets the displayed layout and currentKeyboardType together so the two agree.
        switch (this.keyboardType) {
            case NORMAL_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.qwertyKeyboard);
                this.currentKeyboardType = this.keyboardType;
                break;
            case NUMBER_ONLY_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.numberKeyboard);
                this.currentKeyboardType = this.keyboardType;
                break;
            case NUMBER_WITH_DOT_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.numberWithDotKeyboard);
                this.currentKeyboardType = this.keyboardType;
                break;
            case NUMBER_WITH_X_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.numberWithXKeyboard);
                this.currentKeyboardType = this.keyboardType;
                break;
            case NUMBER_WITH_CHANGE_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.numberWithChangeKeyboard);
                this.currentKeyboardType = this.keyboardType;
                break;
            case NUMBER_SYMBOL_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.numberSymbolKeyboard);
                this.currentKeyboardType = this.keyboardType;
                break;
            case SYMBOL_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.symbolKeyboard);
                this.currentKeyboardType = this.keyboardType;
                break;
            case NEW_NORMAL_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.newNormalKeyboard);
                this.currentKeyboardType = this.keyboardType;
                break;
            case NEW_SYMBOL_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.newSymbolKeyboard);
                this.currentKeyboardType = this.keyboardType;
                break;
            case NEW_NUMBER_ONLY_KEYBOARD_TYPE:
                this.keyboardView.setKeyboard(this.newNumberOnlyKeyboard);
                this.currentKeyboardType = this.keyboardType;
            // Any type not listed above, including the initial INVALID_KEYBOARD_TYPE, gets the new
            // number-only layout and records NEW_NUMBER_ONLY_KEYBOARD_TYPE.
            default:
                this.keyboardView.setKeyboard(this.newNumberOnlyKeyboard);
                this.currentKeyboardType = KeyboardType.NEW_NUMBER_ONLY_KEYBOARD_TYPE;
                break;
        }
    }

    /**
     * 关闭键盘
     */
    final void closeKeyboard() {
        close();
    }

    /**
     * 切换shift键的触发操作
     */
    final void toggleShift(Keyboard keyboard) {
        // Changes the Key objects of the given Keyboard in place, so each Keyboard instance keeps
        // its own case state.
        List<Keyboard.Key> keys = keyboard.getKeys();
        if (this.shifted) {
            this.shifted = false;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    // Lowercase ASCII letters sit 32 above uppercase, e.g. 'A' 65 becomes 'a' 97,
                    // so the emitted code follows the new label.
                    key.codes[0] = key.codes[0] + 32;
                }
                //处理shift
                if (key.codes[0] == -1) {
                    //取消shift被选中
                    try{
                        int imgShiftNormalId = ResourceHelper.getResourceId(activity,"drawable","cmbkb_shift_normal");
                        Drawable drawableShiftNormal = activity.getResources().getDrawable(imgShiftNormalId);
                        key.icon = drawableShiftNormal;
                    }catch (Exception e){
                        Logger2.error("CmbKeyboardView","Exception",e);
                    }
                }
            }
        } else {
            this.shifted = true;
            for (Keyboard.Key key : keys) {
                if (key.label != null && isLetter(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    // Reverse of the case above: 'a' 97 minus 32 gives 'A' 65.
                    key.codes[0] = key.codes[0] - 32;
                }
                if (key.codes[0] == -1) {
                    //大写标识
                    try {
                        int imgShiftIconId = ResourceHelper.getResourceId(activity, "drawable", "cmbkb_shift_actived");
                        Drawable drawableShiftIcon = activity.getResources().getDrawable(imgShiftIconId);
                        key.icon = drawableShiftIcon;
                    }catch (Exception e){
                        Logger2.error("CmbKeyboardView","Exception",e);
                    }
                }
            }
        }
    }


    /**
     * 隐藏默认的输入法键盘
     */
    final void hideSoftInput(View v) {
        // Does nothing when the view has no window token, i.e. is not attached; any exception is
        // swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            IBinder token = v.getWindowToken();
            if (token != null) {
                imm.hideSoftInputFromWindow(token, 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否是字母
     */
    private boolean isLetter(String text) {
        String letters = "abcdefghijklmnopqrstuvwxyz";
        // indexOf looks for the lower-cased label as a substring of a to z, so 'Q' gives 16 and
        // true, while '1' gives -1 and false.
        int index = letters.indexOf(text.toLowerCase());
        return index > -1;
    }


    /**
     * 初始化窗口
     */
    public void init() {
        // Inflated without a parent and then added, so the children of this layout can be found by
        // findViewById only after addView.
        this.rootView = LayoutInflater.from(this.activity).inflate(ResourceHelper.getResourceId(this.activity, "layout", "cmbkeyboardview"), null);
        this.addView(this.rootView);
        //加载不同的键盘布局
        int nId = ResourceHelper.getResourceId(activity, "xml", "cmbkb_number");
        int nSymbolId = ResourceHelper.getResourceId(activity, "xml", "cmbkb_number_symbols");
        int ndId = ResourceHelper.getResourceId(activity, "xml", "cmbkb_number_with_dot");
        int nxId = ResourceHelper.getResourceId(activity, "xml", "cmbkb_number_with_x");
        int ncId = ResourceHelper.getResourceId(activity, "xml", "cmbkb_number_with_change");
        int sId = ResourceHelper.getResourceId(activity, "xml", "cmbkb_symbols");
        int qId = ResourceHelper.getResourceId(activity, "xml", "cmbkb_qwerty");
        //创建键盘
        //纯数字键盘
        this.numberKeyboard = new Keyboard(this.activity, nId);
        //数字混合符号键盘
        this.numberSymbolKeyboard = new Keyboard(this.activity, nSymbolId);
        //数字混合点键盘
        this.numberWithDotKeyboard = new Keyboard(this.activity, ndId);
        //数字混合X键盘
        this.numberWithXKeyboard = new Keyboard(this.activity, nxId);
        //数字混合换号键盘
        this.numberWithChangeKeyboard = new Keyboard(this.activity, ncId);
        //符号键盘
        this.symbolKeyboard = new Keyboard(this.activity, sId);
        //全键盘
        this.qwertyKeyboard = new Keyboard(this.activity, qId);
        //新版键盘：键位同全键盘、符号键盘、纯数字键盘，setupView 另为其显示完成按钮
        this.newNormalKeyboard = new Keyboard(this.activity, qId);
        // Separate instances from the same XML keep the new layouts' keys apart from the older
        // ones, since toggleShift rewrites key labels and codes in place.
        this.newSymbolKeyboard = new Keyboard(this.activity, sId);
        this.newNumberOnlyKeyboard = new Keyboard(this.activity, nId);
        // Looked up after addView; setupView calls setKeyboard on it without a null check.
        this.keyboardView = this.findViewById(ResourceHelper.getResourceId(this.activity, "id", "cmbkeyboard_view"));
        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setOnKeyboardActionListener(keyActionListener);

        // Created on the constructing thread; showRunnable and hideRunnable are posted to it and
        // removed from it.
        handler = new Handler();

        this.setOnTouchListener(new RootTouchListener(this));
    }

    /**
     * 设置最大长度
     */
    public void setMaxLength(int length) {
        this.maxLength = length;
    }

    /**
     * 设置回调消息Handler
     */
    public void setCallbackHandler(Handler handler) {
        this.callbackHandler = handler;
    }

    /**
     * 设置键盘类型
     */
    public void setKeyboardType(KeyboardType type) {
        this.keyboardType = type;
    }

    /**
     * 设置按键的监听器
     */
    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * 设置回调
     */
    public void setCallback(KeyboardCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置密码框提示
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * 是否在组件隐藏时关闭
     */
    public void setCloseOnHidden(boolean closeOnHidden) {
        this.closeOnHidden = closeOnHidden;
    }

    /**
     * 重写父类的onWindowVisibilityChanged
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Either hidden state counts, but the view closes only when setCloseOnHidden(true) was
        // called.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (this.closeOnHidden) {
                this.close();
            }
        }
    }

    /**
     * 显示原生键盘
     */
    public void show() {
        // Cancels a pending hide first so a hide posted before this call cannot run after the
        // keyboard appears.
        handler.removeCallbacks(hideRunnable);
        this.setupView();
        // The 100 ms delayed show is posted only when the view is GONE; a keyboard that is already
        // visible is only reconfigured.
        if (this.getVisibility() == View.GONE) {
            handler.postDelayed(showRunnable, 100);
        }

        // Only password mode notifies the callback, and only when one has been set.
        if (this.passwordMode) {
            if (this.callback != null) {
                this.callback.onPasswordKeyboardShown();
            }
        }

        //显示的时候清空输入框。
        // Preset text from setInitialText has just been written by setupView, so it is kept.
        if (this.initialText == null) {
            this.clearInput();
        }
    }

    /**
     * 设置输入框内容
     */
    public void setInitialText(String text) {
        this.initialText = text;
    }

    /**
     * 开启密码模式
     */
    public void setPasswordMode(boolean flag) {
        this.passwordMode = flag;
    }

    /**
     * 关闭键盘显示
     */
    public void close() {
        //回调消息
        if (this.callbackHandler != null) {
            // The callback Handler receives what=2 once and is then nulled, so a second close
            // sends nothing until setCallbackHandler is called again.
            Message msg = new Message();
            msg.what = 2;
            this.callbackHandler.sendMessage(msg);
            //清空callback
            this.callbackHandler = null;
        }
        //隐藏组件
        this.setVisibility(View.GONE);
        // The service is stopped on every close, whether or not it was started.
        Intent intent = new Intent(activity, CmbService.class);  //停止服务
        activity.stopService(intent);
    }

    /**
     * 是否将输入信息隐藏起来
     */
    public void setHideInput(boolean flag) {
        this.hideInput = flag;
    }

    /**
     * 清空输入框
     */
    public void clearInput() {
        //清空内容
        this.initialText = null;
        // inputText stays null until setupView has run; before that, only initialText is reset.
        if (this.inputText != null) {
            this.inputText.setText("");
        }
    }
}
