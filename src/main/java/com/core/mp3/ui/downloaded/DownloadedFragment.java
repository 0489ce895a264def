/*
 * Shows completed downloads in a list and lets the user play, share, rename, repost, open the
 * folder of, or delete each one. setupViews loads the completed downloads of one Fetch group into
 * FinishedAdapter, oldest first. A Fetch listener and a "DOWNLOAD_COMPLETE" event then keep that
 * list current. Gaining focus in the search field launches SearchActivity, and its result is
 * forwarded as a "NEW_STREAM" event. Each action first checks that the file still exists; if it
 * does not, the record and file are dropped through deleteDownload. Sharing, reposting and playing
 * run only inside the ads manager's runAfterAd callback, and onDestroyView undoes the
 * registrations made in setupViews.
 */
package com.core.mp3.ui.downloaded;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.mp3.ApplicationImpl;
import com.core.mp3.ads_mangager.AdEvent;
import com.core.mp3.listener.DownloadActionListener;
import com.core.mp3.mvp.base.BaseFragment;
import com.core.mp3.mvp.base.BaseView;
import com.core.mp3.ui.adapter.FinishedAdapter;
import com.core.mp3.ui.exo.ExoPlayerActivity;
import com.core.mp3.ui.exo.MediaItemHelper;
import com.core.mp3.ui.main.MainActivity;
import com.core.mp3.ui.search.SearchActivity;
import com.core.mp3.ui.widget.SearchView;
import com.core.mp3.utils.AppUtils;
import com.core.mp3.utils.DownloadUtils;
import com.core.mp3.utils.MediaScanner;
import com.core.mp3.utils.Tracker;
import com.easy.download.mp3.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.startad.android.ads.nativetemplates.StartAdNativeView;
import com.startad.android.ads.nativetemplates.StartAdTemplateStyle;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;

import i.c.a.a.x.f_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadedFragment extends BaseFragment implements BaseView, DownloadActionListener {
  /**
   * Only downloads in this Fetch group are queried for the list.
   */
  private static final int GROUP_ID = -1246295935;

  /**
   * Package-private so DownloadedFragmentInjector can assign it; it must be set before bindViews
   * calls onAttach on it.
   */
  DownloadedPresenterContract<Object> presenter;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.nativeAdView)
  TemplateView nativeAdView;

  @BindView(R.id.searchView)
  SearchView searchView;

  @BindView(R.id.startNativeAdView)
  StartAdNativeView startNativeAdView;

  /**
   * Created in setupViews; the Fetch listener, the event handler and the rename callback all
   * update it.
   */
  private FinishedAdapter adapter;
  /**
   * Kept in a field so onDestroyView removes the same instance that was added to Fetch.
   */
  private FetchListener fetchListener;

  public static DownloadedFragment newInstance() {
    Bundle args = new Bundle();
    DownloadedFragment fragment = new DownloadedFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_downloaded;
  }

  @Override
  protected void setupViews() {
    loadNativeAd("ca-app-pub-0000000000000000/0000000000");
    recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
    adapter = new FinishedAdapter(this, requireActivity());
    recyclerView.setAdapter(adapter);

    // Only onRemoved and onDeleted act, each passing -1 and 0 to updateProgress for that download;
    // new entries come from the query below and the DOWNLOAD_COMPLETE event instead.
    fetchListener = new FetchListener() {
      @Override
      public void onWaitingNetwork(Download download) {
      }

      @Override
      public void onQueued(Download download, boolean waitingOnNetwork) {
      }

      @Override
      public void onStarted(Download download,
          List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
      }

      @Override
      public void onCompleted(Download download) {
      }

      @Override
      public void onError(Download download, com.tonyodev.fetch2.Error error,
          Throwable throwable) {
      }

      @Override
      public void onDownloadBlockUpdated(Download download,
          DownloadBlock downloadBlock, int totalBlocks) {
      }

      @Override
      public void onAdded(Download download) {
      }

      @Override
      public void onCancelled(Download download) {
      }

      @Override
      public void onRemoved(Download download) {
        adapter.updateProgress(download, -1L, 0L);
      }

      @Override
      public void onDeleted(Download download) {
        adapter.updateProgress(download, -1L, 0L);
      }

      @Override
      public void onProgress(Download download, long etaInMilliseconds, long downloadedBytesPerSecond) {
      }

      @Override
      public void onPaused(Download download) {
      }

      @Override
      public void onResumed(Download download) {
      }
    };

    // Queries only COMPLETED downloads of GROUP_ID, then registers the listener on the same Fetch
    // instance.
    ApplicationImpl.getFetch()
        .getDownloadsInGroupWithStatus(GROUP_ID, Collections.singletonList(Status.COMPLETED), list -> {
          List<Download> finishedDownloads = new ArrayList<>(list);
          // Ascending creation time: downloads created at 100 and 50 are added as 50 then 100, so
          // the oldest reaches the adapter first.
          Collections.sort(finishedDownloads, (first, second) -> {
            return Long.compare(first.getCreated(), second.getCreated());
          });

          for (Download download : finishedDownloads) {
            adapter.addOrUpdate(download);
          }
        })
        .addListener(fetchListener);

    // Acts only when the extra holds a download whose status is COMPLETED; a missing extra or any
    // other status is ignored. The file is scanned before the list is updated.
    registerEventListener("DOWNLOAD_COMPLETE", bundle -> {
      Tracker.logError(bundle.getSerializable("NEW_DOWNLOAD"));
      Download newDownload = (Download) bundle.getSerializable("NEW_DOWNLOAD");
      if (newDownload != null && newDownload.getStatus() == Status.COMPLETED) {
        MediaScanner.scanFile(requireActivity(), newDownload.getFile());

        adapter.addOrUpdate(newDownload);
        showMessage(R.string.download_complete);
      }
    });

    // Only the focus callback acts: gaining focus opens SearchActivity with request code 999, the
    // code onActivityResult checks for. The two query callbacks do nothing.
    searchView.setListeners(query -> {
    }, isFocused -> {
      if (isFocused) {
        Intent i = new Intent(requireActivity(), SearchActivity.class);
        startActivityForResult(i, 999);
      }
    }, query -> {
    });
  }

  @Override
  protected void bindViews(View view) {
    // Injection must come first because it assigns presenter, which onAttach below is called on.
    getActivityComponent().injectDownloadedFragment(this);
    setUnbinder(ButterKnife.bind(this, view));

    presenter.onAttach(this);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onShareAudio(Download finishedDownload) {
    // Same guard as every file action here: a missing file means the record is stale, so it is
    // removed and an error shown instead of acting.
    if (!DownloadUtils.fileExists(finishedDownload.getFile())) {
      deleteDownload(finishedDownload);
      showError(R.string.file_is_not_exist);
      return;
    }
    ApplicationImpl.getAdsManager().runAfterAd(() -> {
      shareDownloadFile(finishedDownload);
    }, requireActivity());
  }

  @Override
  public void onRename(Download finishedDownload) {
    if (!DownloadUtils.fileExists(finishedDownload.getFile())) {
      deleteDownload(finishedDownload);
      showError(R.string.file_is_not_exist);
      return;
    }
    showChangeNameSheet(finishedDownload);
  }

  @Override
  public void onRepost(Download finishedDownload) {
    if (!DownloadUtils.fileExists(finishedDownload.getFile())) {
      deleteDownload(finishedDownload);
      showError(R.string.file_is_not_exist);
      return;
    }
    ApplicationImpl.getAdsManager().runAfterAd(() -> {
      repostToInstagram(finishedDownload);
    }, requireActivity());
  }

  @Override
  public void deleteDownload(Download finishedDownload) {
    // The Fetch record is removed by id first, then the file is deleted only if it still exists.
    // An exception from the delete is logged, not shown.
    ApplicationImpl.getFetch().remove(finishedDownload.getId());
    File file = new File(finishedDownload.getFile());
    if (file.exists()) {
      try {
        file.delete();
      } catch (Exception e) {
        Tracker.logMessage("Delete file " + e.getMessage());
      }
    }
  }

  @Override
  public void onOpenFolder(Download finishedDownload) {
    if (!DownloadUtils.fileExists(finishedDownload.getFile())) {
      deleteDownload(finishedDownload);
      showError(R.string.file_is_not_exist);
      return;
    }
    openFileLocation(finishedDownload.getFile());
  }

  @Override
  public void onShare(Download download) {
    if (!DownloadUtils.fileExists(download.getFile())) {
      deleteDownload(download);
      showError(R.string.file_is_not_exist);
      return;
    }

    ApplicationImpl.getAdsManager().runAfterAd(() -> {
      shareDownload(download);
    }, requireActivity());
  }

  @Override
  public void onPlay(Download finishedDownload) {
    if (!DownloadUtils.fileExists(finishedDownload.getFile())) {
      deleteDownload(finishedDownload);
      showError(R.string.file_is_not_exist);
      return;
    }
    ApplicationImpl.getAdsManager().runAfterAd(() -> {
      playDownload(finishedDownload);
    }, requireActivity());
  }

  /**
   * The host activity must be MainActivity; any other host fails the cast.
   */
  @OnClick(R.id.nav_bar)
  public void onViewClicked() {
    ((MainActivity) requireActivity()).toggleDrawer();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Needs request code 999, RESULT_OK and data. The "DATA" bundle must then hold an f_2 under
    // "STREAM_ITEM_INFO" with a non-empty URL. Only then is the whole bundle forwarded as
    // "NEW_STREAM" and the home tab selected.
    if (requestCode == 999 && resultCode == Activity.RESULT_OK && data != null) {
      Bundle b = data.getBundleExtra("DATA");
      if (b == null) {
        return;
      }
      f_2 streamItemInfo = (f_2) b.getSerializable("STREAM_ITEM_INFO");
      if (streamItemInfo != null && !TextUtils.isEmpty(streamItemInfo.getUrl())) {
        sendEvent("NEW_STREAM", b);

        ((MainActivity) requireActivity()).selectTab(R.id.nav_home);
      }
    }
  }

  @Override
  public void onDestroyView() {
    if (presenter != null) {
      presenter.onDetach();
    }

    // Matches the registrations in setupViews, so no events reach this fragment after its view is
    // gone.
    unregisterEventListener("DOWNLOAD_COMPLETE");
    ApplicationImpl.getFetch().removeListener(fetchListener);
    super.onDestroyView();
  }

  private void shareDownload(Download download) {
    try {
      String type = Integer.parseInt(download.getRequest()
          .getExtras()
          .getString("media", "1"))
          == 1 ? "audio/*" : "video/*";
      // ACTION_VIEW opens the file in a viewer; the read flag lets the chosen app read the content
      // uri.
      Intent share = new Intent(Intent.ACTION_VIEW);
      share.setDataAndType(AppUtils.getFileUri(requireActivity(), download.getFile()), type);
      share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(Intent.createChooser(share, getString(R.string.share_content_title)));
    } catch (Exception e) {
      showErrorMessage(getString(R.string.cannot_open_with));
    }
  }

  private void repostToInstagram(Download download) {
    try {
      String type = Integer.parseInt(download.getRequest()
          .getExtras()
          .getString("media", "1"))
          == 1 ? "audio/*" : "video/*";
      Uri uri = AppUtils.getFileUri(requireActivity(), download.getFile());

      // The feed intent is the chooser's main target, limited to the Instagram package.
      Intent feedIntent = new Intent(Intent.ACTION_SEND);
      feedIntent.setType(type);
      feedIntent.putExtra(Intent.EXTRA_STREAM, uri);
      feedIntent.setPackage("com.instagram.android");
      feedIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


      // The story intent is offered as an extra first choice in the chooser through
      // EXTRA_INITIAL_INTENTS.
      Intent storiesIntent = new Intent("com.instagram.share.ADD_TO_STORY");
      storiesIntent.setDataAndType(uri, type);
      storiesIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      storiesIntent.setPackage("com.instagram.android");
      // Grants read access on the uri to the Instagram package directly, on top of the flag set on
      // each intent.
      requireActivity().grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);


      Intent openInChooser = Intent.createChooser(feedIntent, getString(R.string.choose_method));
      openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{storiesIntent});
      requireActivity().startActivity(openInChooser);
    } catch (Exception e) {
      showErrorMessage(getString(R.string.cannot_repost));
    }
  }

  private void shareDownloadFile(Download download) {
    // Uses the same media-to-type rule as shareDownload, but sends the file as EXTRA_STREAM
    // through ACTION_SEND.
    String type = Integer.parseInt(download.getRequest()
        .getExtras()
        .getString("media", "1"))
        == 1 ? "audio/*" : "video/*";
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType(type);
    share.putExtra(Intent.EXTRA_STREAM, AppUtils.getFileUri(requireActivity(), download.getFile()));
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivity(Intent.createChooser(share, getString(R.string.share_content_title)));
  }

  private void showChangeNameSheet(Download finishedDownload) {
    View view = getLayoutInflater().inflate(R.layout.bottom_sheet_change_name, null);
    ImageView imageViewClose = view.findViewById(R.id.closeBtn);
    Button btnChange = view.findViewById(R.id.btnChange);
    Button btnCancel = view.findViewById(R.id.btnCancel);
    EditText edtFileName = view.findViewById(R.id.fileNameEdt);
    // The name is pre-filled before the watcher is added, so this initial text does not change
    // whether btnChange is enabled.
    edtFileName.setText(finishedDownload.getFileUri().getLastPathSegment());
    BottomSheetDialog dialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogTheme);

    edtFileName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // An empty field disables Change, and any non-empty text enables it again.
        boolean isEnable = !TextUtils.isEmpty(s.toString());
        btnChange.setEnabled(isEnable);
      }
    });

    dialog.setContentView(view);
    imageViewClose.setOnClickListener(v -> {
      dialog.dismiss();
    });

    btnCancel.setOnClickListener(v -> {
      dialog.dismiss();
    });

    btnChange.setOnClickListener(v -> {
      String name = edtFileName.getText().toString();

      // The sheet closes right away; the outcome of the rename is reported later by
      // renameDownload's callbacks.
      renameDownload(finishedDownload, name);

      dialog.dismiss();
    });
    dialog.show();
  }

  private void renameDownload(Download oldDownload, String newName) {
    // Keep the parent folders of the current file and replace only the last segment
    List<String> segments = oldDownload.getFileUri()
        .getPathSegments();
    // The loop stops at size - 1, so the old file name is dropped. For example, segments [Music,
    // old.mp3] with newName new.mp3 give Music/new.mp3. With no segments the path is just the new
    // name.
    int size = segments.size();
    StringBuilder newPath = new StringBuilder();
    for (int i = 0; i < size - 1; i++) {
      newPath.append(segments.get(i))
          .append("/");
    }
    newPath.append(newName);

    // On success the adapter swaps the old entry for the returned download; on failure only an
    // error message shows.
    ApplicationImpl.getFetch()
        .renameCompletedDownloadFile(oldDownload.getId(), newPath.toString(), newDownload -> {
          showMessage(R.string.success);
          adapter.replace(oldDownload, newDownload);
        }, error -> {
          showError(R.string.error_change_name);
        });
  }

  private void openFileLocation(String filePath) {
    // Opens the folder holding the file, offered to whichever app can browse it.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(AppUtils.getFileUri(requireActivity(), new File(filePath).getParent()), "resource/folder");
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivity(Intent.createChooser(intent, getString(R.string.choose_method)));
  }

  private void playDownload(Download finishedDownload) {
    // Passes the "name" extra as the title, or "" if it is absent, together with a one-item media
    // list built from the file uri.
    Intent intent = new Intent(requireActivity(), ExoPlayerActivity.class);
    intent.putExtra("TITLE", finishedDownload.getRequest().getExtras().getString("name", ""));
    intent.putExtra("prefer_extension_decoders", false);
    ArrayList<MediaItem> mediaItems = new ArrayList<>();
    mediaItems.add(MediaItem.fromUri(finishedDownload.getFileUri()));
    MediaItemHelper.addToIntent(mediaItems, intent);
    startActivity(intent);
  }

  @Override
  public void showAd(AdEvent ad) {
    // The ad type string picks the view. The null checks cover ads that arrive after the binding's
    // unbind has cleared the views.
    if ("ADMOD_AD".equals(ad.getAdType()) && ad.getAdmobNativeAd() != null) {
      if (nativeAdView != null) {
        nativeAdView.setVisibility(View.VISIBLE);

        // Both branches style their template with the same background color before showing the ad.
        ColorDrawable background = new ColorDrawable(0xFFEFEFEF);
        NativeTemplateStyle.Builder builder = new NativeTemplateStyle.Builder();
        builder.b(background);
        NativeTemplateStyle styles = builder.build();
        nativeAdView.setStyles(styles);
        nativeAdView.setNativeAd(ad.getAdmobNativeAd());
      }
    } else if ("START_AD".equals(ad.getAdType()) && ad.getStartAdNativeAd() != null) {
      if (startNativeAdView != null) {
        startNativeAdView.setVisibility(View.VISIBLE);

        ColorDrawable background = new ColorDrawable(0xFFEFEFEF);
        StartAdTemplateStyle.Builder builder = new StartAdTemplateStyle.Builder();
        builder.withBackgroundColor(background);
        StartAdTemplateStyle styles = builder.build();
        startNativeAdView.setStyles(styles);
        startNativeAdView.setNativeAd(ad.getStartAdNativeAd());
      }
    }
  }
}
