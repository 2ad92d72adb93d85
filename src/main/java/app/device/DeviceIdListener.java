package app.device;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class DeviceIdListener implements IIdentifierListener {
    public IdCallback callback;

    public DeviceIdListener(IdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        Log.e("DemoHelper2", "OnSupport: " + "323123213");
        // A null supplier (an unsupported device) is reported to the callback as an error.
        if (supplier == null) {
            Log.e("DemoHelper2", "OnSupport: " + "121212");
            if (callback != null) {
                callback.onError("不支持的设备");
            }
            return;
        }
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();

        // The built text is not used after it is assembled.
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");

        if (callback != null) {
            callback.onOaidReceived(oaid);
        }
    }

    public final int initSdk(Context context) {
        // The listener passes itself, so results arrive later through OnSupport rather than from
        // this return value.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void getDeviceIds(Context context) {
        Log.i("DemoHelper2", "getDeviceIds: ");
        System.currentTimeMillis();
        int errCode = initSdk(context);
        System.currentTimeMillis();
        // Each listed code but the delayed result is reported to the callback as an error message;
        // any other code, including success, produces no callback from this method.
        if (errCode == 1008612) {
            if (callback != null) {
                callback.onError("不支持的设备");
            }
        } else if (errCode == 1008613) {
            if (callback != null) {
                callback.onError("加载配置文件出错");
            }
        } else if (errCode == 1008611) {
            if (callback != null) {
                callback.onError("不支持的设备厂商");
            }
        } else if (errCode == 1008614) {
            // Code 1008614 is the normal delayed result: the id comes asynchronously through
            // OnSupport, possibly on a worker thread, so it is only logged.
            Log.d(DeviceIdListener.class.getSimpleName(), "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (errCode == 1008615) {
            if (callback != null) {
                callback.onError("反射调用出错");
            }
        }
        Log.d(DeviceIdListener.class.getSimpleName(), "return value: " + errCode);
    }

    public interface IdCallback {
        void onOaidReceived(@NonNull String oaid);

        void onError(@NonNull String message);
    }
}
