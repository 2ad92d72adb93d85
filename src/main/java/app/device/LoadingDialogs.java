/*
 * Makes a LoadingDialog themed with the loading_progress style and shows the given message in it.
 */
package app.device;

import android.content.Context;

import com.r93.nlmw.umq.R;

public class LoadingDialogs {
    public static LoadingDialog createLoadingDialog(Context context, String loadingMessage) {
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.loading_progress);
        loadingDialog.setMessage(loadingMessage);
        return loadingDialog;
    }
}
