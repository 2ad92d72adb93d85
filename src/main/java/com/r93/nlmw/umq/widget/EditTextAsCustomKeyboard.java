/*
 * An edit field that types through its own on-screen keyboard popup instead of the system soft
 * keyboard, and only when the keyboardXml attribute is set. Each constructor runs init and then
 * readAttributes, which builds the Keyboard, the KeyboardView and the PopupWindow.
 * onAttachedToWindow binds the window views that showKeyboard needs to place the popup and scroll
 * the content. A touch hides the system keyboard and shows the popup, and key presses come back
 * through onKey, which edits the text at the cursor. The cancel key, the back key, focus loss and
 * detaching all dismiss the popup, and its dismiss listener scrolls the content back; the
 * screen-height fields are static and shared by all instances.
 */
package com.r93.nlmw.umq.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;

import com.r93.nlmw.umq.R;

import custom.keyboard.res.styleable.KeyboardStyleable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EditTextAsCustomKeyboard extends AppCompatEditText implements KeyboardView.OnKeyboardActionListener {
    /**
     * Both stay null when the keyboardXml attribute is absent; popupWindow does too, and the popup
     * methods check it first.
     */
    public Keyboard keyboard;
    public KeyboardView keyboardView;
    /**
     * Set again by readAttributes from the attribute; onTouchEvent reads it to decide whether to
     * show the popup at all.
     */
    public boolean customKeyboardEnabled = true;
    public boolean shuffleKeys = false;
    public PopupWindow popupWindow;
    /**
     * Physical device's screen height
     */
    public static int screenHeight = -1;
    /**
     * Physical device screen height w/ Navigation Bars (if any)
     */
    public static int rawScreenHeight = -1;
    /**
     * Raw screen height minus the Status Bar
     */
    public static int visibleScreenHeight = -1;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; showKeyboard skips its scroll
     * step while decorView or contentView is null.
     */
    public Window window;
    public View decorView;
    public View contentView;
    /**
     * How far showKeyboard last scrolled contentView up; it can be zero or negative, and then the
     * dismiss listener has nothing to undo.
     */
    public int scrollOffset = 0;

    /**
     * init runs before readAttributes, so the screen heights are known before any popup exists.
     */
    public EditTextAsCustomKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        readAttributes(context, attrs);
    }

    public EditTextAsCustomKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        readAttributes(context, attrs);
    }

    public final void init(Context context) {
        // The static heights are recomputed on every construction and are later read by
        // showKeyboard.
        computeScreenHeights(context);
        setLongClickable(false);
        // Stops the system from showing its full-screen extract editor for this field.
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        disableSelectionMenu();
        // Puts the cursor at the end of any initial text, since onKey inserts at the selection
        // start.
        if (this.getText() != null) {
            this.setSelection(this.getText().length());
        }
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    dismissKeyboardPopup(EditTextAsCustomKeyboard.this);
                }
            }
        });
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled at the end of this method on both branches.
        TypedArray a = context.obtainStyledAttributes(attrs, KeyboardStyleable.keyboard);

        // index 1: keyboard XML resource
        if (a.hasValue(R.styleable.KeyboardStyleable_keyboardXml)) {
            //check if custom keyboard is allowed
            customKeyboardEnabled = true;

            //get keyboard XML
            int keyboardId = a.getResourceId(R.styleable.KeyboardStyleable_keyboardXml, 0);
            // A value that is not a resource reference gives id 0 here.
            keyboard = new Keyboard(context, keyboardId);

            //inflate custom keyboard-view
            keyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.view_item_keyboard, null);

            // Attempt to shuffle key labels on digit keys (index 0: shuffle flag)
            if (a.hasValue(R.styleable.KeyboardStyleable_shuffleKeys)) {
                shuffleKeys = a.getBoolean(R.styleable.KeyboardStyleable_shuffleKeys, false);
                if (shuffleKeys) {
                    // Shuffling happens before setKeyboard, so the view draws the shuffled labels
                    // from the start.
                    shuffleKeyLabels(keyboard);
                }
            }
            //pass our keyboard to custom keyboard-view
            keyboardView.setKeyboard(keyboard);
            keyboardView.setEnabled(true);
            // With previews off, KeyboardView shows no enlarged key above a pressed key.
            keyboardView.setPreviewEnabled(false);
            keyboardView.setOnKeyboardActionListener(this);

            //initialize popup
            popupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.AnimationFade);
            //restore contentView-scroll on dismiss
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Only a positive offset was applied by showKeyboard; it is zeroed before
                    // scrolling back, so a later dismiss cannot undo it twice.
                    if (scrollOffset > 0) {
                        int temp = scrollOffset;
                        scrollOffset = 0;
                        if (contentView != null) {
                            contentView.scrollBy(0, -temp);
                        }
                    }
                }
            });
        } else {
            customKeyboardEnabled = false;
        }
        a.recycle();
    }

    /**
     * Collects the keys whose label is a single digit, in the keyboard's key order, builds one
     * code and label pair per such key, draws the pairs out in random order without replacement
     * and writes them back. Keys keep their positions; only their label and first code change.
     * With ten digit keys, the first draw picks from ten remaining pairs, the next from nine, and
     * so on, so each pair is used exactly once.
     */
    public final void shuffleKeyLabels(Keyboard keyboard) {
        if (keyboard == null) {
            return;
        }
        final List<Keyboard.Key> keys = keyboard.getKeys();
        final List<Keyboard.Key> digitKeys = new ArrayList<>();
        int size = keys.size();
        // find digit keys - we will shuffle only 0-9
        for (int i = 0; i < size; i++) {
            final Keyboard.Key key = keys.get(i);
            final CharSequence label = key.label;
            if (label != null) {
                final boolean isDigit = isDigit(label.toString());
                if (isDigit) {
                    digitKeys.add(key);
                }
            }
        }
        final int digitKeysLen = digitKeys.size();
        final List<ShuffledKey> secureShuffledKeys = new ArrayList<>();
        final LinkedList<ShuffledKey> secureKeys = new LinkedList<>();
        for(int i = 0; i < digitKeysLen; i++) {
            // '0' + i is the character code of digit i; for i = 3 this gives code 51 with label
            // "3", which falls in onKey's 0–127 branch and types "3".
            secureKeys.add(new ShuffledKey('0' + i, i + ""));
        }
        // SecureRandom makes the digit layout hard to predict from earlier layouts.
        SecureRandom secureRandom = new SecureRandom();
        for(int i = 0; i < digitKeysLen; i++) {
            int randomIndex = secureRandom.nextInt(digitKeysLen - i);
            ShuffledKey key = secureKeys.get(randomIndex);
            secureShuffledKeys.add(new ShuffledKey(key.getCode(), key.getLabel()));
            secureKeys.remove(randomIndex);
        }
        // Assign shuffled keys to digit key labels
        for(int i = 0; i < digitKeysLen; i++) {
            final Keyboard.Key key = digitKeys.get(i);
            final ShuffledKey shuffledKey = secureShuffledKeys.get(i);
            key.label = shuffledKey.getLabel();
            // onKey receives codes[0] as the primary code, so changing it keeps the typed digit in
            // line with the shown label.
            key.codes[0] = shuffledKey.getCode();
        }
    }

    public final boolean isDigit(String str) {
        // A single character found in "0123456789"; an empty or longer label is no digit.
        return str.length() == 1 && "0123456789".indexOf(str) > -1;
    }

    /**
     * Linear scan that returns the first key whose first code matches, or null when none matches
     * or no keyboard was built.
     */
    public final Keyboard.Key findKeyByCode(int primaryCode) {
        Keyboard.Key key = null;
        if (keyboard != null) {
            List<Keyboard.Key> keys = keyboard.getKeys();
            int keysLen = keys.size();
            for (int i = 0; i < keysLen; i++) {
                Keyboard.Key k = keys.get(i);
                if (k.codes[0] == primaryCode) {
                    key = k;
                    break;
                }
            }
        }
        return key;
    }

    /**
     * Hide the Default Keyboard attached to the InputMethodManager.
     */
    public final void hideSoftInput() {
        // Before the view is attached there is no window token, so there is nothing to hide.
        if (getWindowToken() != null) {
            InputMethodManager input = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reads the screen height, the raw screen height and the height left below the Status Bar.
     */
    public final void computeScreenHeights(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        android.view.Display display = ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        display.getMetrics(dm);

        // Both start from heightPixels; rawScreenHeight keeps that value below API 13 or when the
        // reflective call fails.
        screenHeight = rawScreenHeight = dm.heightPixels;

        int sdkInt = android.os.Build.VERSION.SDK_INT;
        try {
            // Picks the height method by API level through reflection; any exception is swallowed
            // and the default stays.
            if (sdkInt == Build.VERSION_CODES.HONEYCOMB_MR2) {
                Method mt = display.getClass().getMethod("getRealHeight");
                rawScreenHeight = (Integer) mt.invoke(display);
            } else if (sdkInt > Build.VERSION_CODES.HONEYCOMB_MR2) {
                Method mt = display.getClass().getMethod("getRawHeight");
                rawScreenHeight = (Integer) mt.invoke(display);
            }
        } catch (Exception ex) {
        }

        // If the status bar height cannot be read it is 0, and this equals rawScreenHeight.
        visibleScreenHeight = (rawScreenHeight - getStatusBarHeight(context));
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the status bar dimension id from the platform's internal resources through
            // reflection; any failure is printed and 0 is returned.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // bind Window: the context may wrap the activity, e.g. for a theme
        Context context = getContext();
        // Walks the wrapper chain until it reaches the Activity whose window the popup and
        // scrolling use.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        window = ((Activity) context).getWindow();
        decorView = window.getDecorView();
        contentView = window.findViewById(android.R.id.content);
        // hide soft-keyboard
        hideSoftInput();
    }

    @Override
    public void onDetachedFromWindow() {
        // The popup is dismissed, otherwise it would be left on screen with no way to close it.
        super.onDetachedFromWindow();
        // dismiss keyboard-popup; popup, view and keyboard are kept for when the field is attached
        // again
        dismissPopup();
        // remove window views
        decorView = null;
        contentView = null;
        window = null;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void disableSelectionMenu() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Returning false from onCreateActionMode stops the selection action mode from
            // starting; together with setLongClickable(false), no copy or paste menu appears.
            setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }
            });
        }
    }

    /**
     * Helper to convert dp to px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 240 dp at density 2.75 gives 660.5, which
        // truncates to 660.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public final void showKeyboard() {
        // Returns early when no keyboard was configured or the popup is already up, so repeated
        // touches neither reshuffle nor scroll again.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }

        if (shuffleKeys) {
            // Attempt to shuffle again
            shuffleKeyLabels(keyboard);
        }
        // refresh keyboard
        keyboardView.setKeyboard(keyboard);
        // show keyboard at the bottom of the window
        popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();

        // scroll, if keyboard would cover EditText
        if (decorView != null && contentView != null) {
            final int[] xy = new int[2];
            getLocationOnScreen(xy);

            // The keyboard height is taken as a fixed 240 dp, not measured from the view.
            final float keyboardHeight = dpToPx(getContext(), 240);

            final Rect visibleFrame = new Rect();
            decorView.getWindowVisibleDisplayFrame(visibleFrame);

            // shift the contentView up, to make room for the Keyboard
            // The result is how far the field's bottom edge, taken relative to the visible frame
            // top, goes below the area the keyboard leaves free. For example, with bottom 1700,
            // top 63, visible height 1857 and keyboard 660, the result is 1637 − 1197 = 440 px
            // scrolled up.
            final int diff = (int) (xy[1] + getMeasuredHeight() - visibleFrame.top - (visibleScreenHeight - keyboardHeight));
            // Stored even when it is not positive; the dismiss listener ignores such values.
            this.scrollOffset = diff;
            if (diff > 0) {
                contentView.scrollBy(0, diff);
            }
        }
    }

    public final void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                // Dismissing fires the listener set in readAttributes, which restores the content
                // scroll.
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super places the cursor; the event is always reported as handled, and the system
        // keyboard is hidden before the popup is shown.
        super.onTouchEvent(ev);
        requestFocus();
        requestFocusFromTouch();
        if (customKeyboardEnabled) {
            hideSoftInput();
            showKeyboard();
        }
        return true;
    }

    /*
     * OnKeyboardActionListener implementations
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        final CharSequence insertedText;

        // Text is inserted at the selection start only, so selected text is not replaced.
        Editable editable = this.getText();
        int start = this.getSelectionStart();

        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            // cancel key closes the keyboard popup
            dismissPopup();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Deletes the one character before the cursor, and does nothing at the start of the
            // text.
            if (editable != null && editable.length() > 0 && start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (primaryCode >= 0 && primaryCode <= 127) {
            // Codes 0–127 are typed as the matching character, e.g. 55 inserts "7".
            insertedText = Character.toString((char) primaryCode);
            editable.insert(start, insertedText);
        } else if (primaryCode > 127) {
            // Codes above 127 insert the label of the first key carrying that code.
            Keyboard.Key theKey = findKeyByCode(primaryCode);
            insertedText = theKey.label;
            editable.insert(start, insertedText);
        }
    }

    @Override
    public void onPress(int primaryCode) {
        // Do nothing at the moment
    }

    @Override
    public void onRelease(int primaryCode) {
        // Do nothing at the moment
    }

    @Override
    public void onText(CharSequence text) {
        // Do nothing at the moment
    }

    @Override
    public void swipeLeft() {
        // Do nothing at the moment
    }

    @Override
    public void swipeRight() {
        // Do nothing at the moment
    }

    @Override
    public void swipeDown() {
        // Do nothing at the moment
    }

    @Override
    public void swipeUp() {
        // Do nothing at the moment
    }

    /**
     * Used by the focus listener set in init.
     */
    public static void dismissKeyboardPopup(EditTextAsCustomKeyboard target) {
        target.dismissPopup();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes a showing popup first and is consumed; otherwise it takes its default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds a code and label pair while shuffleKeyLabels draws the random order.
     */
    public class ShuffledKey {
        public Integer code;

        public String label;

        public ShuffledKey(Integer code, String label) {
            this.code = code;
            this.label = label;
        }

        public Integer getCode() {
            return this.code;
        }

        public String getLabel() {
            return this.label;
        }
    }

}
