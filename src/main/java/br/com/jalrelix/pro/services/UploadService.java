/*
 * Uploads a draft listing's new gallery photos to S3 one at a time, then registers and orders them
 * on the server while showing progress in a notification. onHandleIntent loads the draft, queues
 * its local photos and asks ZapRequest for encrypted Cognito tokens. onCognitoSuccess builds the
 * S3 client and starts the queue. Each completed transfer relabels its photo in memory and in the
 * stored draft before the next one starts. When the queue is empty the photo list is sent, the
 * returned codes are stored and the new order is posted, while fimEnvio keeps the worker thread
 * waiting until the run ends.
 */
package br.com.jalrelix.pro.services;

import app.utils.AppUtils;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import app.util.CipherUtils;
import app.util2.AppUtil;
import app.base.common.core.support.AppIdentityProvider;
import app.callbacks.CognitoCallback;
import app.callbacks.EnviarFotosAnuncioCallback;
import app.callbacks.ResultCallback;
import app.remote.ZapRequest;
import app.update.SessionManager;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.AnuncieFotosRequest;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.CognitoResponse;
import br.com.jalrelix.pro.model.EnvioFotosAnuncioResponse;
import br.com.jalrelix.pro.model.FotoGaleria;
import br.com.jalrelix.pro.model.FotosOrdenacao;
import br.com.jalrelix.pro.model.ImovelFoto;
import br.com.jalrelix.pro.model.ReordenacaoFotos;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.GenericBucketRequest;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class UploadService extends IntentService implements CognitoCallback, EnviarFotosAnuncioCallback {

    /**
     * The draft listing loaded at the start of each run; persistir and the send-success callback
     * change its gallery entries in place.
     */
    public Anuncio dados;
    /**
     * Used as both the channel id and the builder's channel, so the channel created in
     * onHandleIntent on Android O and later is the one these notifications post to.
     */
    public static final String CHANNEL_ID = "Upload de fotos de anúncios";
    /**
     * Label given to a photo once its file is in the bucket; getFotosEnviar sends only photos
     * carrying it.
     */
    public static final String UPLOAD = "upload";
    /**
     * Boolean intent extra: when true and nothing needs uploading, the stored photo order is still
     * posted.
     */
    public static final String REORDER = "reorder";
    /**
     * One builder is shared by every notification of the service, so title, progress, icon and
     * actions set earlier stay on later updates unless overwritten.
     */
    public NotificationCompat.Builder builder;
    /**
     * Queue of photos still to send, head first; index 0 is the one being transferred and is
     * removed only after it completes.
     */
    public List<FotoGaleria> fotosSubir;
    public TransferUtility transferUtility;
    public AmazonS3Client s3;
    /**
     * Photos relabelled in this run, in upload order; that order is matched against the codes the
     * server returns in onEnviarFotosAnuncioSuccess.
     */
    public List<FotoGaleria> fotoAtualizar = new ArrayList<>();
    // Counted down when a run ends (error notified, or the photo order saved): onHandleIntent
    // waits for it, so the service lives while the Rx and AWS callbacks do the work.
    public CountDownLatch fimEnvio;

    public UploadService() {
        super("UploadService");
        builder = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(android.R.drawable.ic_popup_sync);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A new latch for each intent, since a latch that has reached zero cannot be reset.
        fimEnvio = new CountDownLatch(1);
        try {
            this.dados = AnuncieUtil.loadAnuncio();
            boolean reordenar = intent.getBooleanExtra(REORDER, false);
            // Keeps entries that are neither placeholders nor already on Amazon; e.g. a gallery of
            // [placeholder, remote, local1, local2] queues local1 and local2.
            fotosSubir = new ArrayList<>(CollectionUtils.select(dados.getFotosGaleria(), fotoGaleria -> !fotoGaleria.isPlaceHolder() && !fotoGaleria.isAmazon()));
            if (fotosSubir.size() > 0) {
                // Channels exist only from API 26, and the channel must exist before the first
                // notification is posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.title_upload_notification), NotificationManager.IMPORTANCE_DEFAULT);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
                builder.setContentTitle(getString(R.string.envio_fotos)).setContentText(getString(R.string.preparando_envio_fotos));
                AppUtils.showNotification(builder.build());
                // The rest of the run happens in callbacks, starting with onCognitoSuccess or
                // onCognitoError.
                conexaoAmazon();
            } else if (reordenar) {
                requestReordenarFotos();
            } else {
                // Nothing to upload and no reorder requested, so the latch is released at once and
                // the worker does not wait.
                stopSelf();
                fimEnvio.countDown();
            }
        } catch (Exception e) {
            Timber.e(e);
            notificarErro();

            triggerErrorEvent(e);
        }
        try {
            // Blocks the IntentService worker until a callback ends the run, for at most ten
            // minutes; on timeout the method returns whatever the transfers are doing.
            fimEnvio.await(10, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Timber.e(e);
        }
    }

    private void conexaoAmazon() {
        // The operator id is encrypted with CipherUtils before it goes with the token request; the
        // answer comes back through this service's CognitoCallback methods.
        String idOperador = null;
        try {
            idOperador = CipherUtils.encrypt(SessionManager.getOperador().getId().toString());
        } catch (Exception ex) {
            Timber.e(ex);
            notificarErro();

            triggerErrorEvent(ex);
        }
        ZapRequest.getAmazonTokens(this, idOperador);
    }

    private void upload(FotoGaleria fotoGaleria) {
        // The object key is the local file's name, e.g. a file in the cache named img_12.jpg is
        // stored as img_12.jpg; the listener keeps both so persistir can find the entry by its
        // local path.
        File arquivo = new File(fotoGaleria.getPath());
        String pathImagem = fotoGaleria.getPath();
        String nomeImagem = arquivo.getName();
        transferUtility.upload("uploads.example/temporario", nomeImagem, arquivo)
                .setTransferListener(new GalleryPhotoTransferListener(pathImagem, nomeImagem));
    }

    /**
     * A positive count shows how many remain and starts the head photo; zero means every queued
     * file is up, so the photo list goes to the server and the answer arrives in
     * onEnviarFotosAnuncioSuccess or onEnviarFotosAnuncioError.
     */
    private void shouldUpload(int filesRemaining) {
        if (filesRemaining > 0) {
            builder.setContentTitle(getString(R.string.envio_fotos)).setContentText(getString(R.string.fotos_restantes) + filesRemaining);
            AppUtils.showNotification(builder.build());

            upload(fotosSubir.get(0));

        } else {
            ZapRequest.sendAdPhotos(this, getFotosEnviar());
        }
    }

    private void processarProximoArquivo() {
        // The head is the photo just completed, since only one transfer runs at a time; e.g. with
        // 3 queued the notification shows 3, then 2 after the first completes, and the list is
        // sent after the third.
        fotosSubir.remove(0);
        shouldUpload(fotosSubir.size());
    }

    /**
     * Only gallery entries labelled UPLOAD are sent. Only entries relabelled by persistir in this
     * run are included, in the order of fotoAtualizar.
     */
    private AnuncieFotosRequest getFotosEnviar() {
        List<ImovelFoto> imovelFotos = new ArrayList<>();
        for (FotoGaleria fotoGaleria : fotoAtualizar) {
            if (fotoGaleria.getLabel().equals(UPLOAD)) {
                ImovelFoto imovelFoto = new ImovelFoto();
                // The URL sent is the remote one persistir stored, not the local file path.
                imovelFoto.setUrlFoto(fotoGaleria.getPath());
                imovelFotos.add(imovelFoto);
            }
        }

        AnuncieFotosRequest anuncieFotosRequest = new AnuncieFotosRequest();
        anuncieFotosRequest.setFotos(imovelFotos);
        anuncieFotosRequest.setCodCliente(dados.getCodCliente());
        anuncieFotosRequest.setCodImobiliaria(dados.getCodImobiliaria());
        anuncieFotosRequest.setCodIntImovel(dados.getCodIntImovel());

        return anuncieFotosRequest;
    }

    /**
     * Points every in-memory entry whose path is localPath at an http URL made of the bucket name
     * and remotePath, marks it UPLOAD, records it in fotoAtualizar and writes it to the stored
     * draft. The list is rebuilt with the same entries in the same order.
     */
    private void persistir(String localPath, String remotePath) {
        List<FotoGaleria> galerias = new ArrayList<>();
        for (FotoGaleria galeria : dados.getFotosGaleria()) {
            if (galeria.getPath().equals(localPath)) {
                galeria.setPath(String.format("http://%s/%s", "uploads.example/temporario", remotePath));
                galeria.setLabel(UPLOAD);
                fotoAtualizar.add(galeria);
                // salvarFoto gets the old local path because the stored draft still holds that
                // path.
                salvarFoto(localPath, galeria);
            }
            galerias.add(galeria);
        }
        dados.setFotosGaleria(galerias);
    }

    /**
     * Writes one photo's new path, label and code into the draft as it is now, not the service's
     * copy, so that changes made to the draft while the upload runs are kept.
     */
    private void salvarFoto(String path, FotoGaleria foto) {
        // Every matching entry is updated, and the draft is written back only if some path
        // matched, so an entry removed from the draft meanwhile is not brought back.
        Anuncio atual = AnuncieUtil.loadAnuncio();
        boolean alterado = false;
        for (FotoGaleria galeria : atual.getFotosGaleria()) {
            if (galeria.getPath().equals(path)) {
                galeria.setPath(foto.getPath());
                galeria.setLabel(foto.getLabel());
                galeria.setCodFoto(foto.getCodFoto());
                alterado = true;
            }
        }
        if (alterado) {
            AnuncieUtil.saveAnuncio(atual);
        }
    }

    public void deleteAllCachePhotos() {
        // Deletion runs on AsyncTask's background executor and this method returns at once.
        AsyncTask.execute(() -> deleteTempFiles(getCacheDir()));
    }

    /**
     * Depth first: files are deleted, subdirectories are emptied by the recursive call and then
     * removed, and last the given file or directory itself; the result only says whether that last
     * delete succeeded. When listFiles returns null, only the final delete is tried.
     */
    private boolean deleteTempFiles(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File temp : files) {
                    if (temp.isDirectory()) {
                        deleteTempFiles(temp);
                    } else {
                        temp.delete();
                    }
                }
            }
        }
        return file.delete();
    }

    // Makes the uploaded object publicly readable
    private void permissaoLeitura(String remotePath) {
        // The ACL call is a network request, so it runs off the callback thread; a failure is
        // logged and reported but does not stop the run.
        AsyncTask.execute(() -> {
            try {
                s3.setObjectAcl("uploads.example/temporario", remotePath, CannedAccessControlList.PublicRead);
            } catch (Exception ex) {
                Timber.e(ex);
                triggerErrorEvent(ex);
            }
        });
    }

    /**
     * The cover is the first gallery entry's code. The list holds the codes of the first N gallery
     * entries, where N is the photo count of the listing plus the photos uploaded now; e.g. 3
     * existing and 2 new photos send the codes of entries 0 to 4 in gallery order.
     */
    private void requestReordenarFotos() {
        ReordenacaoFotos reordenacaoFotos = new ReordenacaoFotos();
        reordenacaoFotos.setCodListing(dados.getCodIntImovel());

        if (dados.getFotosGaleria() != null && !dados.getFotosGaleria().isEmpty()) {
            reordenacaoFotos.setCodListingCover(dados.getFotosGaleria().get(0).getCodFoto());
        }

        int totalFotos = dados.getFotos().size() + fotoAtualizar.size();
        int[] fotosOrdenadas = new int[totalFotos];
        int c = 0;
        while (c < totalFotos) {
            fotosOrdenadas[c] = dados.getFotosGaleria().get(c).getCodFoto();
            c++;
        }

        reordenacaoFotos.setListaOrdenada(fotosOrdenadas);
        reordenacaoFotos.setCodImobiliaria(dados.getCodImobiliaria());
        // Both answers release the latch, which lets onHandleIntent return.
        ZapRequest.sortPhotos(new ResultCallback<FotosOrdenacao>() {
            @Override
            public void onError(String errorCause) {
                Timber.d(errorCause);
                triggerErrorEvent(errorCause);
                fimEnvio.countDown();
            }

            @Override
            public void onSuccess(FotosOrdenacao fotosOrdenacao) {
                stopSelf();
                fimEnvio.countDown();
            }
        }, reordenacaoFotos);
    }

    private void notificarErro() {
        // A failed transfer reports twice (onError, then FAILED): one retry action, not one per call
        builder.mActions.clear();
        builder.setContentText(AppUtil.getString(R.string.erro_upload)).setProgress(0, 0, false)
                .setContentIntent(openGalleryPendingIntent())
                .addAction(R.drawable.ic_stat_name, "Repetir", retryPendingIntent())
                .setSmallIcon(R.drawable.ic_alert);
        AppUtils.showNotification(builder.build());
        // Ends the run; calling this more than once is harmless, since counting down a latch
        // already at zero has no effect.
        stopSelf();
        fimEnvio.countDown();
    }

    private PendingIntent openGalleryPendingIntent() {
        // Opens MainActivity with the listing code and a retry_photo message type;
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with request code
        // 0.
        Intent intentMensagem = new Intent(this, MainActivity.class);
        intentMensagem.putExtra("CHAVE_MENSAGEM", this.dados.getCodImovel());
        intentMensagem.putExtra("TIPO_MENSAGEM", "retry_photo");
        intentMensagem.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(UploadService.this, 0, intentMensagem, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent retryPendingIntent() {
        // Restarts this service with no extras, so REORDER is false and the retry takes the upload
        // path with a fresh load of the draft.
        Intent intent = new Intent(this, UploadService.class);
        return PendingIntent.getService(this, 0, intent, 0);
    }

    @Override
    public void onCognitoError(String errorMessage) {
        notificarErro();
        triggerErrorEvent(errorMessage);
    }

    @Override
    public void onCognitoSuccess(CognitoResponse cognitoResponse) {
        // Each key and value of the logins map, the identity id and the pool id arrive encrypted
        // and are decrypted before use. Credentials come from Cognito in US_EAST_1, while the S3
        // client targets sa-east-1.
        try {
            Map<String, String> map = new HashMap<>();
            Map<String, String> logins = cognitoResponse.getLogins();
            for (String key : logins.keySet()) {
                map.put(CipherUtils.decrypt(key), CipherUtils.decrypt(logins.get(key)));
            }
            String identityId = CipherUtils.decrypt(cognitoResponse.getIdentityId());
            String identityPoolId = CipherUtils.decrypt(cognitoResponse.getIdentityPoolId());
            AppIdentityProvider identityProvider = new AppIdentityProvider(null, identityPoolId, Regions.US_EAST_1, identityId);
            identityProvider.setLogins(map);
            CognitoCachingCredentialsProvider provider = new CognitoCachingCredentialsProvider(this, identityProvider, Regions.US_EAST_1);
            s3 = new AmazonS3Client(provider);
            s3.setRegion(Region.getRegion(Regions.fromName("sa-east-1")));
            // s3 and transferUtility are set here and used later by upload and permissaoLeitura.
            transferUtility = new TransferUtility(s3, this);
            // Cancel transfers left over from earlier runs
            transferUtility.cancelAllWithType(TransferType.ANY);
        } catch (Exception ex) {
            Timber.e(ex);
            notificarErro();

            triggerErrorEvent(ex);
            return;
        }
        // Starts the upload queue. It runs after the try/catch, and only when client setup
        // succeeded.
        shouldUpload(fotosSubir.size());
    }

    @Override
    public void onEnviarFotosAnuncioError() {
        // An error while sending the photo list ends the run with no codes saved.
        notificarErro();
    }

    @Override
    public void onEnviarFotosAnuncioSuccess(EnvioFotosAnuncioResponse enviarFotosAnuncioResponse) {
        builder.setContentText(AppUtil.getString(R.string.sucesso_upload)).setProgress(0, 0, false).setSmallIcon(R.drawable.ic_sucesso);

        // Codes are matched by position: the i-th code goes to the i-th entry of fotoAtualizar,
        // e.g. uploads [A, B] with codes [71, 72] give A 71 and B 72. Each entry is found with
        // indexOf, saved to the stored draft under its remote path and put back at the same index.
        for (int i = 0; i < fotoAtualizar.size(); i++) {
            int index = dados.getFotosGaleria().indexOf(fotoAtualizar.get(i));
            FotoGaleria galeria = dados.getFotosGaleria().get(index);
            galeria.setCodFoto(enviarFotosAnuncioResponse.getCodImovelFoto().get(i));
            salvarFoto(galeria.getPath(), galeria);
            dados.getFotosGaleria().remove(index);
            dados.getFotosGaleria().add(index, galeria);
        }
        // The order is posted only after the codes are set, since the ordered list is built from
        // codFoto values.
        requestReordenarFotos();
        AppUtils.showNotification(builder.build());
        // Cached files are removed only once the server has accepted the photo list.
        deleteAllCachePhotos();
    }

    /**
     * One listener per transfer, holding the local path and the object key so completion updates
     * the right gallery entry.
     */
    private class GalleryPhotoTransferListener implements TransferListener {
        public String localPath;
        public String remotePath;

        public GalleryPhotoTransferListener(String localPath, String remotePath) {
            this.localPath = localPath;
            this.remotePath = remotePath;
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            try {
                // Completion order: make the object public, relabel and record the entry, then
                // advance the queue; persistir must run before the queue empties because
                // getFotosEnviar reads fotoAtualizar.
                if (state == TransferState.COMPLETED) {
                    try {
                        String localPath = this.localPath;
                        String remoteFileName = this.remotePath;
                        permissaoLeitura(remoteFileName);
                        persistir(localPath, remoteFileName);
                        processarProximoArquivo();
                    } catch (Exception ex) {
                        Timber.e(ex);
                        notificarErro();

                        triggerErrorEvent(ex);
                    }
                } else if (state == TransferState.FAILED) {
                    triggerErrorEvent(TransferState.FAILED.name());
                    notificarErro();
                } else {
                    Timber.d("TransferState: " + state);
                }
            } catch (Exception ex) {
                Timber.e(ex);
                notificarErro();
                triggerErrorEvent(ex);
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            // The progress bar's maximum is the file size and its value the bytes sent, e.g.
            // 500000 of 2000000 shows a quarter.
            builder.setProgress((int) bytesTotal, (int) bytesCurrent, false);
            AppUtils.showNotification(builder.build());
        }

        @Override
        public void onError(int id, Exception ex) {
            Timber.e(ex);
            notificarErro();

            triggerErrorEvent(ex);
        }
    }

    /**
     * Sends an Answers custom event prefixed with this class name; a failure while reporting is
     * caught and only logged.
     */
    private void triggerErrorEvent(String error) {
        try {
            String serviceName = UploadService.class.getName();
            AppUtil.initialize();
            Answers.getInstance().logCustom(new CustomEvent("Erros Upload Fotos")
                    .putCustomAttribute("Exception", serviceName + " : " + error));
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Reports only the exception's simple class name, e.g. java.io.IOException gives IOException,
     * and a name with no dot stays whole because lastIndexOf returns -1. The full exception also
     * goes to Crashlytics, outside the try.
     */
    private void triggerErrorEvent(Exception ex) {
        try {
            String exceptionName = ex.getClass().getName();
            String simpleName = exceptionName.substring(exceptionName.lastIndexOf(".") + 1, exceptionName.length());
            AppUtil.initialize();
            Answers.getInstance().logCustom(new CustomEvent("Erros Upload Fotos")
                    .putCustomAttribute("Exception", String.valueOf(simpleName)));
        } catch (Exception e) {
            Timber.e(e);
        }
        Crashlytics.logException(ex);
    }
}
