/*
 * Completion listener for the task that stops a Cast remote display. It logs the outcome through
 * the service and reports a failure to the registered callbacks as a session error with status
 * 2202.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class StopRemoteDisplayListener implements OnCompleteListener<Void> {
    private final CastRemoteDisplayLocalService service;

    StopRemoteDisplayListener(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
        this.service = castRemoteDisplayLocalService;
    }

    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            CastRemoteDisplayLocalService.log(this.service, "remote display stopped");
        } else {
            CastRemoteDisplayLocalService.log(this.service, "Unable to stop the remote display, result unsuccessful");
            // Callbacks are notified only when one is registered; otherwise the failure is only
            // logged.
            if (this.service.callbacksRef.get() != null) {
                ((CastRemoteDisplayLocalService.Callbacks) this.service.callbacksRef.get()).onRemoteDisplaySessionError(new Status(2202));
            }
        }
        // This runs after both success and failure, so the service no longer holds the finished
        // stop task.
        this.service.setStopTask(null);
    }
}
