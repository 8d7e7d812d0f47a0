/*
 * Answers Flutter with the logged-in user's data as JSON, or with null when no user is logged in.
 * With a Boolean true argument, it opens the login page and answers only after the app-scoped
 * LoginViewModel's "key_login" value changes. Any other argument is answered at once from the
 * current session.
 */
package flutter.channel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;
import appcontext.AppContext;
import json.JsonUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * @Description 登录
 */
public class LoginHandler implements FlutterMethodHandler {

    public LoginViewModel loginViewModel;

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Only a Boolean true forces login; null, false or any other type takes the immediate
        // reply.
        boolean force = call.arguments instanceof Boolean && (boolean) call.arguments;
        if(force){
            // The observer is bound to the top page's lifecycle, so it is registered only when
            // that page's owner is a LifecycleOwner. Otherwise the login page still opens, but
            // nothing here replies.
            if(AppContext.getTopPage()!=null && AppContext.getTopPage().getOwner() instanceof LifecycleOwner){
                LifecycleOwner owner = (LifecycleOwner) AppContext.getTopPage().getOwner();
                if(loginViewModel==null){
                    loginViewModel = new ViewModelAccessor().getAppViewModel(LoginViewModel.class);
                }
                loginViewModel.observeKey(owner, "key_login", false, new LiveDataObserver<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        UserData userData = UserSession.getInstance().toUserData();
                        if (userData != null && UserSession.getInstance().isLoggedIn()) {
                            result.success(JsonUtil.toJsonObject(userData));
                        } else {
                            result.success(null);
                        }
                        if (loginViewModel != null) {
                            // The observer removes itself after the first change, so a later login
                            // event can't call result a second time.
                            loginViewModel.removeObserver("key_login",this);
                        }
                    }
                });
            }
            ARouter.getInstance().build("/base_core/login").navigation();
        }else{
            UserData userData = UserSession.getInstance().toUserData();
            if (userData != null && UserSession.getInstance().isLoggedIn()) {
                result.success(JsonUtil.toJsonObject(userData));
            } else {
                result.success(null);
            }
        }


    }
}
