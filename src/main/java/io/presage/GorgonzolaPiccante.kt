/*
 * Schedules and cancels one JobScheduler job that runs ProfigJobService, using a single fixed job
 * ID so each new schedule replaces the pending job and cancelJob removes it.
 */
package io.presage

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import io.presage.common.profig.schedule.ProfigJobService

class GorgonzolaPiccante(private val context: Context) : Goudaauxepices {

    private val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    override fun scheduleJob(latency: Long) {
        JobInfo.Builder(PROFIG_SCHEDULED_JOB_ID,
                ComponentName(context, ProfigJobService::class.java)).apply {
            setMinimumLatency(latency)
            // The deadline is 20% past the minimum latency, truncated. For example, a latency of
            // 10000 ms gives a deadline of 12000 ms, after which the job runs even if its network
            // requirement is unmet.
            setOverrideDeadline((latency * 1.2).toLong())
            setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            setRequiresCharging(false)
            setRequiresDeviceIdle(false)
        }.also {
            jobScheduler.schedule(it.build())
        }
    }

    override fun cancelJob() = jobScheduler.cancel(PROFIG_SCHEDULED_JOB_ID)

    companion object {
        private const val PROFIG_SCHEDULED_JOB_ID = 475439765
    }

}
