/*
 * Shows a developer screen inside MainActivity with two text reports about the display and the
 * build, plus three buttons. buildDeviceInfo and buildMoreInfo each produce a newline-separated
 * block read from DisplayUtils.displayMetrics and Build. buildCompleteInfo joins both blocks into
 * one text, and SendReportTask reaches it through the static getCompleteInfo to write a report
 * file off the main thread. The fragment must be attached to a MainActivity, because onAttach
 * casts the context and onResume uses the stored reference.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.databinding.ConfiguracoesBaseBinding;
import app.util.CipherUtils;
import app.util.DisplayUtils;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import timber.log.Timber;

public class DevToolsFragment extends AnalyticsFragment {

    /**
     * Assigned in onCreateView; the click listeners read views through it, so it is null until the
     * view has been created.
     */
    public ConfiguracoesBaseBinding binding;
    /**
     * Cast from the attaching context in onAttach, which throws ClassCastException if the host is
     * not a MainActivity; onResume relies on it being set.
     */
    public MainActivity mainActivity;

    public DevToolsFragment() {
        // Required empty public constructor
    }

    /**
     * Static bridge used by SendReportTask, so its background step can build the full report text
     * from this fragment.
     */
    public static String getCompleteInfo(DevToolsFragment fragment) {
        return fragment.buildCompleteInfo();
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("DevToolsFragment:onAttach");
        super.onAttach((Context) context);
        mainActivity = ((MainActivity) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("DevToolsFragment:onCreateView");
        Timber.i("Fragment_atual");
        // Inflates R.layout.info without attaching it to container (false), leaving that to the
        // fragment manager; the inflater parameter is not used, and a new one comes from
        // getContext().
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.info, container, false);
        // All view setup sits in one try block, so a failure at any step is logged and the later
        // steps, including the click listeners, are skipped, while the root view is still
        // returned.
        try {

            ((MainActivity) getActivity()).getSupportActionBar().setTitle("DevTools");

            // The two radio buttons follow the switch state at creation time only; nothing here
            // updates them when the switch changes later.
            binding.rbHomol.setEnabled(binding.swDevTools.isChecked());
            binding.rbProd.setEnabled(binding.swDevTools.isChecked());

            binding.infoDevice.setText(buildDeviceInfo());

            binding.infoMoreDeviceInfo.setVisibility(View.GONE);

            // The last-exception view is filled with the extended block from buildMoreInfo.
            binding.tvLastException.setText(buildMoreInfo());

            binding.btnPrimary.setOnClickListener(view -> {
                Timber.d("DevToolsFragment:abrirAnuncie");
                // Starts a new listing: the draft is cleared and the status set to EM_CRIACAO
                // before TransactionFragment is shown, because that fragment fills its form from
                // the stored draft and picks its create or edit path from this status.
                AnuncieUtil.clearAnuncio();
                AnuncieUtil.status = AnuncieUtil.Status.EM_CRIACAO;
                AppUtil.showFragment(getActivity(), TransactionFragment.class);
            });

            binding.btnSendEmail.setOnClickListener(view -> {
                Timber.d("DevToolsFragment:sendInfoByEmail");
                // File writing runs in an AsyncTask, which then opens an email chooser from this
                // fragment.
                new SendReportTask(DevToolsFragment.this).execute();
            });

            binding.btnSecondary.setOnClickListener(view -> {
                Timber.d("DevToolsFragment:btTest:setOnClickListener");
                AppUtil.showSnackBar(binding.getRoot(), "Empty");
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        Timber.d("DevToolsFragment:onResume");
        super.onResume();
        // Marks the dev-tools entry in the navigation menu each time the fragment resumes.
        mainActivity.setNavigationItemChecked(R.id.navigation_item_dev_tools);
    }

    public final String buildDeviceInfo() {

        Timber.d("DevToolsFragment:getInfoDevice");

        // Reads the shared DisplayMetrics held by DisplayUtils, which must already be filled when
        // this runs.
        int densityType = DisplayUtils.displayMetrics.densityDpi;

        String density;
        // Only the five exact bucket constants get a name; any other densityDpi, for example a
        // value between two buckets, falls to UNKNOWN.
        switch (densityType) {
            case DisplayMetrics.DENSITY_LOW:
                density = "LOW";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = "MEDIUM";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                density = "HIGH";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                density = "XHIGH";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                density = "XXHIGH";
                break;
            default:
                density = "UNKNOWN";
                break;
        }

        String infoDevice;
        // Four lines: density name, package name, a fixed Tag Manager label, and the resolution as
        // width x height in pixels, e.g. 1080x1920.
        infoDevice = "Density: " + density +
                "\n" +
                "PackageName: " + getActivity().getPackageName() +
                "\n" +
                "Tag Manager" +
                "\n" +
                "Resolution in pixels: " + DisplayUtils.displayMetrics.widthPixels +
                "x" + DisplayUtils.displayMetrics.heightPixels;
        return infoDevice;
    }

    public final String buildMoreInfo() {
        Timber.d("DevToolsFragment:getMoreInfo");
        // Raw values, one "Label: value" pair per line, followed by a tablet flag from
        // CipherUtils.isTablet and fixed version name and code text; getActivity() must be
        // non-null here.
        return "Density: " + DisplayUtils.displayMetrics.density +
                "\n" +
                "DensityDpi: " + DisplayUtils.displayMetrics.densityDpi +
                "\n" +
                "xdpi: " + DisplayUtils.displayMetrics.xdpi +
                "\n" +
                "ydpi: " + DisplayUtils.displayMetrics.ydpi +
                "\n" +
                "HeightPixels: " + DisplayUtils.displayMetrics.heightPixels +
                "\n" +
                "WidthPixels: " + DisplayUtils.displayMetrics.widthPixels +
                "\n" +
                "SdkVersion: " + Build.VERSION.SDK_INT +
                "\n" +
                "BOARD: " + Build.BOARD +
                "\n" +
                "BOOTLOADER: " + Build.BOOTLOADER +
                "\n" +
                "BRAND: " + Build.BRAND +
                "\n" +
                "DEVICE: " + Build.DEVICE +
                "\n" +
                "DISPLAY: " + Build.DISPLAY +
                "\n" +
                "FINGERPRINT: " + Build.FINGERPRINT +
                "\n" +
                "HARDWARE: " + Build.HARDWARE +
                "\n" +
                "HOST: " + Build.HOST +
                "\n" +
                "ID: " + Build.ID +
                "\n" +
                "MANUFACTURER: " + Build.MANUFACTURER +
                "\n" +
                "MODEL: " + Build.MODEL +
                "\n" +
                "PRODUCT: " + Build.PRODUCT +
                "\n" +
                "SERIAL: " + Build.SERIAL +
                "\n" +
                "TAGS: " + Build.TAGS +
                "\n" +
                "TYPE: " + Build.TYPE +
                "\n" +
                "USER: " + Build.USER +
                "\n" +
                "Tablet: " + String.valueOf(CipherUtils.isTablet(getActivity())) +
                "\n" +
                "Version Name: 2.8.2" +
                "\n" +
                "Version Code: 42";
    }

    public final String buildCompleteInfo() {

        Timber.d("DevToolsFragment:getCompleteInfo");

        // Two line breaks that follow each section header and separate the first block from the
        // next header.
        String divRseparator = "\n\n";
        // The output order is the device header, buildDeviceInfo, a last-exception header followed
        // only by blank lines, the more-info header, then buildMoreInfo; both builders need an
        // attached activity.
        return "-**** Device Info: " + divRseparator +
                buildDeviceInfo() + divRseparator +
                "- " + "*****Last Exception: " + divRseparator + "\n" +
                "-" + "****More Device Info: " + divRseparator +
                buildMoreInfo();

    }


}
