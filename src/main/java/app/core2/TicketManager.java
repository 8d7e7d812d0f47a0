/*
 * Caches the user's voucher counts, fetched from the ticket-info endpoint, in a lazily created
 * singleton. Before a successful response is stored, its total is recomputed locally as free plus
 * VIP vouchers. fetchTicketInfo answers from the cache unless the cache is empty, its total is
 * zero, or a reload is requested. useVoucher lowers the cached total locally, and
 * refreshTicketInfo updates the cache silently for logged-in users. setTaskStarter must be called
 * before any request, because taskStarter is used without a null check.
 */
package app.core2;

import androidx.annotation.Nullable;

import app.account.UserSession;
import app.api.ApiUrls;
import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.model.KachaTicketInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

public class TicketManager {
    public static TicketManager instance;
    public TaskRequestBuilder taskStarter;
    public KachaTicketInfo ticketInfo;

    public static TicketManager getInstance() {
        if (instance == null) {
            synchronized (TicketManager.class) {
                if (instance == null) {
                    instance = new TicketManager();
                }
            }
        }
        return instance;
    }

    public void fetchTicketInfo(ImgoHttpCallBack<KachaTicketInfo> callback) {
        fetchTicketInfo(callback, false);
    }

    public void fetchTicketInfo(ImgoHttpCallBack<KachaTicketInfo> callback, boolean isReload) {
        // Example: 2 free and 1 VIP give a cached total of 3. After three useVoucher calls the
        // total is 0, so the next call goes to the network again.
        if (ticketInfo != null && ticketInfo.getTotal() != 0 && !isReload) {
            callback.onSuccess(ticketInfo);
        } else {
            taskStarter.request(ApiUrls.ticketInfoUrl, new ImgoHttpParams(), new ImgoHttpCallBack<KachaTicketInfo>() {
                @Override
                public void onSuccess(KachaTicketInfo model) {
                    model.setTotal(model.getFreeVoucher() + model.getVipVoucher());
                    ticketInfo = model;
                    callback.onSuccess(model);
                }

                @Override
                public void onResult(@Nullable KachaTicketInfo result, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                    super.onResult(result, httpStatus, code, msg, throwable);
                    // After the base handling, the caller receives null through onSuccess, so its
                    // callback must accept a null model.
                    callback.onSuccess(null);
                }
            });
        }
    }

    public void useVoucher() {
        if (ticketInfo == null) {
            return;
        }
        int total = ticketInfo.getTotal();
        // Only the local count changes; no request is sent.
        total--;
        ticketInfo.setTotal(total);
    }

    public void refreshTicketInfo() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        taskStarter.request(ApiUrls.ticketInfoUrl, new ImgoHttpParams(), new ImgoHttpCallBack<KachaTicketInfo>() {
            @Override
            public void onSuccess(KachaTicketInfo model) {
                model.setTotal(model.getFreeVoucher() + model.getVipVoucher());
                ticketInfo = model;
            }
        });
    }

    public boolean hasTicketInfo() {
        return ticketInfo != null;
    }

    public void clearTicketInfo() {
        ticketInfo = null;
    }

    public void setTaskStarter(TaskRequestBuilder starter) {
        this.taskStarter = starter;
    }
}
