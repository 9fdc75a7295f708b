package app.wallpaper.listeners;

import androidx.lifecycle.Observer;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.SplashActivity;

import events.AdsLoadedEvent;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import state.LoadState;

/**
 * Acts either as a LiveData observer for SplashActivity or as a consumer wrapping a Function1,
 * depending on what target is.
 */
public final class SplashStateObserver implements Observer, Consumer {
    public final Object target;

    public SplashStateObserver(Object target) {
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        LoadState loadState = (LoadState) value;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // Loading and any other state are ignored. Success and Failure both initialise the SDKs
        // and post an AdsLoadedEvent that differs only in its flag.
        if (!(loadState instanceof LoadState.Loading)) {
            if (loadState instanceof LoadState.Success) {
                splashActivity.initSdks();
                EventBus.getDefault().post(new AdsLoadedEvent(true));
            } else if (loadState instanceof LoadState.Failure) {
                splashActivity.initSdks();
                EventBus.getDefault().post(new AdsLoadedEvent(false));
            }
        }
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        Function1 function = (Function1) this.target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }
}
