package custom.keyboard.res.styleable;

import com.r93.nlmw.umq.R;

/**
 * Attributes of EditTextAsCustomKeyboard (res/values/attrs_keyboard.xml): index 0 shuffleKeys,
 * index 1 keyboardXml.
 */
public class KeyboardStyleable {
    /**
     * Same array as the generated R.styleable.KeyboardStyleable; the indexes above refer to it.
     */
    public static final int[] keyboard = R.styleable.KeyboardStyleable;
}
