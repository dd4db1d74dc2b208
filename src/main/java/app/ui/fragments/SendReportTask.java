/*
 * Writes the full DevToolsFragment report to a timestamped text file on external storage in the
 * background. Back on the main thread, it offers the file through an ACTION_SEND email chooser
 * started from the fragment. doInBackground returns the file or null, and onPostExecute acts only
 * on a non-null result.
 */
package app.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SendReportTask extends AsyncTask<Void, String, File> {

    /**
     * Used on both threads: the background step builds the report from it and onPostExecute starts
     * the chooser from it, so the fragment must still be attached when the task finishes.
     */
    public final DevToolsFragment devTools;

    public SendReportTask(DevToolsFragment devTools) {
        this.devTools = devTools;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public File doInBackground(Void... args) {
        try {
            //verifica se existe o diretório
            File dirZap = new File(Environment.getExternalStorageDirectory() + "/Acme");
            // The subfolder is created if it is missing, but the report file below is created in
            // the storage root, not inside it.
            if (!dirZap.exists()) {
                dirZap.mkdir();
            }

            //monta o nome do arquivo com log
            String reportFile = "report_device" + System.currentTimeMillis() + ".txt";
            File logFileTmp = new File(Environment.getExternalStorageDirectory(),
                    reportFile);

            // Any existing file with that name is deleted and a new empty one created; an
            // IOException on creation is ignored, and the FileWriter below creates the file if it
            // does not exist.
            if (logFileTmp.exists()) {
                logFileTmp.delete();
            }

            if (!logFileTmp.exists()) {
                try {
                    logFileTmp.createNewFile();
                } catch (IOException e) {
                }
            }

            try {
                // Opens in append mode on the freshly emptied file and writes the report text plus
                // a trailing line break; a write IOException is caught, and the file is returned
                // either way.
                BufferedWriter logWriter = new BufferedWriter(new FileWriter(logFileTmp,
                        true));
                String content = DevToolsFragment.getCompleteInfo(devTools);
                logWriter.append(content);
                logWriter.newLine();
                logWriter.close();
            } catch (IOException e) {
            }
            return logFileTmp;
        } catch (Exception e) {
            // Any other failure, such as external storage being unavailable, yields null, so no
            // email is offered.
            return null;
        }
    }

    @Override
    public void onPostExecute(File attachmentFile) {
        super.onPostExecute(attachmentFile);

        if (attachmentFile != null) {
            // Builds a file Uri for the attachment; the message/rfc822 type makes the chooser list
            // apps that handle email.
            Uri path = Uri.fromFile(attachmentFile);
            Intent sendEmail = new Intent(Intent.ACTION_SEND);
            sendEmail.putExtra(Intent.EXTRA_SUBJECT, "Acme Android Report");
            sendEmail.putExtra(Intent.EXTRA_STREAM, path);
            sendEmail.setType("message/rfc822");
            devTools.startActivity(Intent.createChooser(sendEmail, "Enviar log por e-mail:"));
        }
    }
}
