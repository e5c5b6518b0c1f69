/*
 * Lists the subtitle search results for one video file and reacts to EventBus events. init
 * registers on the bus, reads the stored search status for absolutePath and fills the list;
 * tapping a row posts a DownloadSubtitleCommand. When a download for this same file completes, an
 * interstitial is shown, and the screen then either closes, possibly after a review prompt, or
 * posts ShowSubtitleDownloadedEvent. The back and close paths post CancelEvent and set the result
 * code to the hash of the path. onDestroy undoes the bus registration made in init.
 */
package nl.weldatec.subtitle.downloader.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.TryRoom;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import nl.weldatec.subtitle.downloader.R;
import nl.weldatec.subtitle.downloader.adapter.SubtitleResultsListAdapter;
import nl.weldatec.subtitle.downloader.ads.InterstitualAdService;
import nl.weldatec.subtitle.downloader.event.CancelEvent;
import nl.weldatec.subtitle.downloader.event.Command;
import nl.weldatec.subtitle.downloader.event.DownloadSubtitleCommand;
import nl.weldatec.subtitle.downloader.event.ShowAdsUpdatedEvent;
import nl.weldatec.subtitle.downloader.event.ShowSubtitleDownloadedEvent;
import nl.weldatec.subtitle.downloader.event.SubtitleDownloadedEvent;
import nl.weldatec.subtitle.downloader.event.SubtitlesFoundEvent;
import nl.weldatec.subtitle.downloader.exception.DownloadSubtitleException;
import nl.weldatec.subtitle.downloader.fragment.ResultListener;
import nl.weldatec.subtitle.downloader.operation.OperationExecutor;
import nl.weldatec.subtitle.downloader.operation.SubtitlesQueueHandler;
import nl.weldatec.subtitle.downloader.pref.SharedPrefs_;
import nl.weldatec.subtitle.downloader.service.AdService;
import nl.weldatec.subtitle.downloader.util.FolderUtility;
import nl.weldatec.subtitle.downloader.util.MailSender;
import nl.weldatec.subtitle.downloader.util.PrefUtils;
import nl.weldatec.subtitles.core.domain.enums.Provider;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubtitleResultsActivity extends Hilt_SubtitleResultsActivity {

    @Inject
    InterstitualAdService interstitualAdService;
    /**
     * Not injected; set by code outside this class if at all.
     */
    OperationExecutor operationExecutor;
    @Inject
    SubtitlesQueueHandler subtitlesQueueHandler;

    /**
     * Full path of the video file this screen serves. It is the key for the search status, the
     * filter for download events and the source of the result code.
     */
    String absolutePath;

    SubtitleResultsListAdapter subtitleResultsListAdapter;
    @Inject
    PrefUtils prefUtils;
    SharedPrefs_ sharedPrefs;
    Toolbar toolbar;
    ListView subtitleResultsView;
    View closeResultsScreen;

    ReviewManager manager;

    /**
     * Null until the first ShowAdsUpdatedEvent is applied, so that first event always takes
     * effect.
     */
    private Boolean showAds = null;

    /**
     * Cancels work for this file, then closes without posting a download event, since null is
     * passed.
     */
    void closeResultsScreen() {
        EventBus.getDefault().post(new CancelEvent(absolutePath));
        finishDownload(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDownloadedSubtitle(SubtitleDownloadedEvent command){
        // Downloads for other files arrive on the same bus; only an event whose file path equals
        // absolutePath is handled here.
        if (command.getEvent().getEvent().getEvent().getEvent().getFile().getAbsolutePath().equals(absolutePath)) {
            interstitualAdService.show(this, 0, new ResultListener<Boolean>() {
                @Override
                public void onResult(Boolean t) {
                    // The ad's result value is ignored; only the preference decides between
                    // closing the screen and showing the download inline on this activity.
                    if (prefUtils.goBackAfterDownload()) {
                        finishActivity(command);
                    } else {
                        EventBus.getDefault().post(new ShowSubtitleDownloadedEvent(command, SubtitleResultsActivity.this));
                    }
                }
            });
        }
    }

    private void finishDownload(SubtitleDownloadedEvent event) {
        // The result code is the path's hashCode, so the caller can match it to the file, and the
        // same path always gives the same code.
        setResult(absolutePath.hashCode());
        finish();
        if(event != null){
            // The activity passed on comes from the original command chain, not this screen,
            // because this screen is already finishing.
            EventBus.getDefault().post(new ShowSubtitleDownloadedEvent(event, event.getEvent().getEvent().getEvent().getEvent().getActivity()));
        }
    }

    private void finishActivity(final SubtitleDownloadedEvent command) {
        // The prompt appears once: at 30 downloads it is skipped, at 31 or more it shows, and the
        // flag is set before the dialog so later calls go straight to finishDownload.
        if (prefUtils.getSubtitlesDownloaded() >= 31 && !prefUtils.askedForReview()) {
            prefUtils.setAskedForReview();
            new AlertDialog.Builder(this)
                    .setTitle("Rate Subtitle Downloader")
                    .setMessage("If you enjoy using Subtitle Downloader, please take a moment to rate it. Thanks for your support!")
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        // Each button closes the screen by its own path, and finishDownload runs
                        // once per choice.
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishDownload(command);
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(SubtitleResultsActivity.this);
                            firebaseAnalytics.logEvent("NoReview", new Bundle());
                        }
                    })
                    .setNeutralButton("No, I want to contact the developer", new DialogInterface.OnClickListener() {
                        // The screen finishes before the contact mail is opened with the user's
                        // id.
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishDownload(command);
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(SubtitleResultsActivity.this);
                            firebaseAnalytics.logEvent("ContactReview", new Bundle());
                            MailSender.contactDev(SubtitleResultsActivity.this, prefUtils.getUserId());
                        }
                    })
                    .setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                        // Here finishDownload waits for the review flow, so the screen stays open
                        // until the request or launch completes, whether or not it succeeds.
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(SubtitleResultsActivity.this);
                            firebaseAnalytics.logEvent("YesReview", new Bundle());
                            Task<ReviewInfo> request = manager.requestReviewFlow();
                            request.addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    // We can get the ReviewInfo object
                                    ReviewInfo reviewInfo = task.getResult();
                                    Task<Void> flow = manager.launchReviewFlow(SubtitleResultsActivity.this, reviewInfo);
                                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                            // continue regardless of the review outcome
                                            finishDownload(command);
                                        }
                                    });
                                } else {
                                    // A failed review request still closes the screen.
                                    finishDownload(command);
                                }
                            });
                        }
                    })
                    .show();
        } else {
            finishDownload(command);
        }
    }

    /**
     * Expects absolutePath, toolbar, closeResultsScreen, subtitleResultsView and the adapter to be
     * set before it runs. Bus registration happens before the early-exit check, so onDestroy's
     * unregister stays balanced either way.
     */
    public void init() {
        // hide close results button
        if (prefUtils.goBackAfterDownload()) {
            closeResultsScreen.setVisibility(View.GONE);
        }
        // setup review manager
        manager = ReviewManagerFactory.create(this);

        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(FilenameUtils.getName(absolutePath));

        // look up the search result for this file
        Command event = subtitlesQueueHandler.getStatusForSub(absolutePath);
        // Also covers a null status, because instanceof is false for null.
        if (!(event instanceof SubtitlesFoundEvent)) {
            FirebaseCrashlytics.getInstance().log("Event is null or not SubtitlesFoundEvent" + event);
            Toast.makeText(this, "Please try to avoid clicking a file while a search is being executed", Toast.LENGTH_SHORT).show();
            // defaultString turns a null path into a string so hashCode cannot throw on this exit
            // path.
            setResult(StringUtils.defaultString(absolutePath).hashCode());
            finish();
            return;
        }
        // show provider of subtitle result
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color='#D3D3D3' size='1'>" + ((SubtitlesFoundEvent) event).getEvent().getEvent().getProviderPrettyName() + "</font>"));
        // all went ok, let's add the items to the list
        subtitleResultsListAdapter.addItems(((SubtitlesFoundEvent) event).getSubtitles());
        subtitleResultsView.setAdapter(subtitleResultsListAdapter);

        subtitleResultsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the found event, the tapped row's subtitle and this activity, so the
                // download result can be tied back to absolutePath.
                EventBus.getDefault().post(new DownloadSubtitleCommand((SubtitlesFoundEvent) event, subtitleResultsListAdapter.getItemAt(position), SubtitleResultsActivity.this));
            }
        });

        // Applies the current ad setting once at start; later changes arrive as events.
        onShowAdsUpdated(new ShowAdsUpdatedEvent(AdService.showAds()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only request code 42 with RESULT_OK stores the returned URI through FolderUtility; other
        // results are ignored.
        if (resultCode == RESULT_OK && requestCode == 42) {
            FolderUtility.saveExternalSdCardUri(resultData.getData(), this);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels this file's work and sets the same path-hash result as the other close paths
        // before the default back handling finishes the activity.
        EventBus.getDefault().post(new CancelEvent(absolutePath));
        setResult(absolutePath.hashCode());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadException(DownloadSubtitleException ex){
        // Only failed results from the SUBDL provider are removed from the list; failures from
        // other providers stay visible.
        if(ex.getCommand().getSubtitleDto().getVideo().getProvider() == Provider.SUBDL) {
            subtitleResultsListAdapter.removeItem(ex.getCommand().getSubtitleDto());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAdsUpdated(ShowAdsUpdatedEvent event) {
        // Acts only on the first event or on a real change, for example true then true is a no-op,
        // while true then false hides the ad view.
        if (showAds == null || event.isShowAds() != showAds) {
            showAds = event.isShowAds();
            FrameLayout adView = findViewById(R.id.subtitleResultsAdView);
            if (showAds) {
                getResources().getString(R.string.banner_ad_sub_results);
                TryRoom.DianePie();
            } else {
                adView.setVisibility(View.GONE);
            }
        }
    }

}
