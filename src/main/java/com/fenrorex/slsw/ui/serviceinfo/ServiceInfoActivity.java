/*
 * Hosts the service info screen, the certification list and the certification editor as fragments
 * stacked in one container. The container layout is built in code and given the id R.id.container.
 * Each screen's listener callback adds the next fragment to the back stack. The list fragment is
 * tagged so that, after the editor reports a save, this activity can close the editor and ask the
 * list to refresh.
 */
package com.fenrorex.slsw.ui.serviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.CertificationEntity;

public class ServiceInfoActivity extends AppCompatActivity implements ServiceInfoFragment.OnItemInteractionListener, ApplyCertificationEditorFragment.OnCertificationSavedListener, ApplyCertificationFragment.OnCertificationItemClickListener {

    /**
     * Convenience launcher; it adds no extras, so the service info screen is shown first.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ServiceInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The fragment transactions below target this id, so the container must carry it.
        frameLayout.setId(R.id.container);
        setContentView(frameLayout);
        // Any non-null CertificationKey opens the certification list directly, without showing the
        // service info screen. A recreated screen gets its fragments back as they were.
        String certificationKey = getIntent().getStringExtra("CertificationKey");
        if (certificationKey != null && savedInstanceState == null) {
            onApplyForCertification();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new ServiceInfoFragment())
                    .commit();
        }
    }

    @Override
    public void onApplyForCertification() {
        // The tag lets onCertificationSaved find this fragment later, and addToBackStack makes
        // back return to the screen beneath.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, new ApplyCertificationFragment(), "ApplyCertificationFragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onCertificationSaved() {
        // Close the editor, then refresh the certification list below it.
        onBackPressed();
        // Looked up by the tag set in onApplyForCertification.
        ApplyCertificationFragment fragment = (ApplyCertificationFragment) getSupportFragmentManager().findFragmentByTag("ApplyCertificationFragment");
        fragment.refreshCertifications();
    }

    @Override
    public void OnCertificationItemClick(CertificationEntity.Certification certification) {
        // The editor is added over the list, which stays in place and reappears when the editor is
        // popped.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, ApplyCertificationEditorFragment.newInstance(certification))
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();
    }
}
