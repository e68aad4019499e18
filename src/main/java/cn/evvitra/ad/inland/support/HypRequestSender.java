/*
 * Sends user account requests as Kotlin suspend functions through the shared
 * HypApiRequestExecutor: login, device login, third-party login, logout, deletion, keep and
 * project list. Each method builds its body with RequestBodies, takes its path from
 * ApiUrls.ApiPaths and passes the caller's Continuation, so the call can suspend. The
 * callback-style methods hand the response to a ResultCallback and return Unit. The project list
 * call takes no callback and returns the executor's value itself.
 */
package cn.evvitra.ad.inland.support;

import com.prisazo.hyp.network.api.HypApiRequestExecutor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HypRequestSender {
    /**
     * Stateless singleton shared by all callers; it holds no fields.
     */
    public static final HypRequestSender INSTANCE = new HypRequestSender();

    /**
     * The bitmask 8 makes post$default use the default value for the argument passed as null after
     * the callback. The trailing null fills the fixed last slot of that calling convention.
     */
    public final Object submitDeleteUserRequest(DeleteUserParams request, ResultCallback resultCallback, Continuation continuation) {
        Object result = HypApiRequestExecutor.post$default(HypApiRequestExecutor.instance, ApiUrls.ApiPaths.INSTANCE.deleteUserPath(), RequestBodies.deleteUser(request), resultCallback, null, continuation, 8,  null);
        // If the executor suspended, its marker is passed up so the caller suspends too. Otherwise
        // the value is replaced with Unit, since the outcome reaches the caller through
        // resultCallback.
        return result == CoroutineSuspendMarker.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }

    public final Object submitDeviceLoginRequest(DeviceLoginParams request, ResultCallback resultCallback, Continuation continuation) {
        Object result = HypApiRequestExecutor.post$default(HypApiRequestExecutor.instance, ApiUrls.ApiPaths.INSTANCE.deviceLoginPath(), RequestBodies.deviceLogin(request), resultCallback, null, continuation, 8,  null);
        return result == CoroutineSuspendMarker.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }

    public final Object submitUserProjectListRequest(UserProjectListParams request, Continuation continuation) {
        // Here the mask 4 selects the default for the null argument. The executor's value, or its
        // suspend marker, is returned unchanged.
        return HypApiRequestExecutor.postForResult$default(HypApiRequestExecutor.instance, ApiUrls.ApiPaths.INSTANCE.userProjectListPath(), RequestBodies.userProjectList(request), null, continuation, 4,  null);
    }

    public final Object submitThirdPartyLoginRequest(ThirdPartyLoginParams request, ResultCallback resultCallback, Continuation continuation) {
        Object result = HypApiRequestExecutor.post$default(HypApiRequestExecutor.instance, ApiUrls.ApiPaths.INSTANCE.thirdPartyLoginPath(), RequestBodies.thirdPartyLogin(request), resultCallback, null, continuation, 8,  null);
        return result == CoroutineSuspendMarker.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }

    public final Object submitUserKeepRequest(UserKeepParams request, ResultCallback resultCallback, Continuation continuation) {
        Object result = HypApiRequestExecutor.post$default(HypApiRequestExecutor.instance, ApiUrls.ApiPaths.INSTANCE.userKeepPath(), RequestBodies.userKeep(request), resultCallback, null, continuation, 8, null);
        return result == CoroutineSuspendMarker.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }

    public final Object submitUserLoginRequest(UserLoginParams request, ResultCallback resultCallback, Continuation continuation) {
        Object result = HypApiRequestExecutor.post$default(HypApiRequestExecutor.instance, ApiUrls.ApiPaths.INSTANCE.userLoginPath(), RequestBodies.userLogin(request), resultCallback, null, continuation, 8, null);
        return result == CoroutineSuspendMarker.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }

    public final Object submitUserLogoutRequest(UserLogoutParams request, ResultCallback resultCallback, Continuation continuation) {
        Object result = HypApiRequestExecutor.post$default(HypApiRequestExecutor.instance, ApiUrls.ApiPaths.INSTANCE.userLogoutPath(), RequestBodies.userLogout(request), resultCallback, null, continuation, 8,  null);
        return result == CoroutineSuspendMarker.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }
}
