package app.coroutine;

import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import analytics.WebAnalyticsContext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.FlowKt;

import app.lifecycle.ActivityHolder;
import app.webview.BaseWebViewFragment;

/**
 * Waits until the holder has an activity, then runs the block with the scope and that activity.
 * ActivityHolder.runWithActivity launches it (kind 26) when no activity is held yet.
 * Written for app.lifecycle.ActivityHolder, which names it here.
 * Kind 13 (BaseWebViewFragment.onPageStarted, with the fragment and the page's url): sets the
 * tracking cookie WebAnalyticsContext builds for that url and hands the page its analytics script.
 */
public final class ResumableTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityHolder holder;
    public final Function2 block;
    public final int kind;
    private Object scope;
    private int state;
    public final BaseWebViewFragment fragment;
    public final String url;
    public final CompletableDeferred deferred;

    public ResumableTask(ActivityHolder holder, Function2 block, Continuation completion, int kind) {
        super(2, completion);
        this.holder = holder;
        this.block = block;
        this.kind = kind;
        this.fragment = null;
        this.url = null;
        this.deferred = null;
    }

    /**
     * androidx.lifecycle.r_2 body 2: runs the block with the scope and completes deferred with what it
     * gives (or the failure it throws), which r_2 waits for.
     */
    public ResumableTask(CompletableDeferred deferred, Function2 block, Continuation completion) {
        super(2, completion);
        this.holder = null;
        this.block = block;
        this.kind = 2;
        this.fragment = null;
        this.url = null;
        this.deferred = deferred;
    }

    public ResumableTask(BaseWebViewFragment fragment, String url, Continuation completion, int kind) {
        super(2, completion);
        this.holder = null;
        this.block = null;
        this.kind = kind;
        this.fragment = fragment;
        this.url = url;
        this.deferred = null;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResumableTask task = this.deferred != null
                ? new ResumableTask(this.deferred, this.block, completion)
                : this.fragment != null
                ? new ResumableTask(this.fragment, this.url, completion, this.kind)
                : new ResumableTask(this.holder, this.block, completion, this.kind);
        task.scope = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResumableTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.kind == 13) {
            return pageStarted(result);
        }
        if (this.deferred != null) {
            return completeDeferred(result);
        }
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.state = 1;
                // The first activity the holder publishes after this point, or the one it holds.
                result = FlowKt.first(FlowKt.filterNotNull(this.holder.activityFlow), this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        this.block.invoke(this.scope, (AppCompatActivity) result);
        return Unit.INSTANCE;
    }

    private Object completeDeferred(Object result) {
        try {
            switch (this.state) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.state = 1;
                    result = this.block.invoke(this.scope, this);
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Throwable failure) {
            this.deferred.completeExceptionally(failure);
            return Unit.INSTANCE;
        }
        this.deferred.complete(result);
        return Unit.INSTANCE;
    }

    private Object pageStarted(Object result) {
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.state = 1;
                result = WebAnalyticsContext.INSTANCE.buildAmcvCookie(this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                // fall through
            case 1:
                ResultKt.throwOnFailure(result);
                String cookie = (String) result;
                // An empty string means no cookie could be built (no ECID or push token yet).
                if (this.url != null && cookie.length() > 0) {
                    CookieManager.getInstance().setCookie(this.url, cookie);
                }
                this.state = 2;
                result = WebAnalyticsContext.INSTANCE.buildAnalyticsScript(this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                // fall through
            case 2:
                ResultKt.throwOnFailure(result);
                WebView webView = this.fragment.getWebView();
                if (webView != null) {
                    webView.evaluateJavascript((String) result, null);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
