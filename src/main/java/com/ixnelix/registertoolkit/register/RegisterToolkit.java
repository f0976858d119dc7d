package com.ixnelix.registertoolkit.register;

import com.ixnelix.modelweaver.SoftProperty;
import com.ixnelix.registertoolkit.ui.AboutPanel;
import com.ixnelix.registertoolkit.ui.ActivationDialog;
import com.jt.gui.TrialDlg;
import com.jt.gui.dialoginfo.DefaultTrialDlgInfo;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The program's registration: the engine over the files in the user's
 * folder, the state that decides the trial label on output, the trial dialog
 * at the start and the activation dialog of the register command.
 */
public class RegisterToolkit implements ProductInformation
{
    public static final int TRIAL = 0;
    public static final int REGISTERED = 1;
    public static final int EXPIRED = 2;

    static final String PRODUCT_ID = "modelweaver";
    static final String TRIAL_TEXT = "This copy is not registered. It runs as a trial, and the frames it exports or publishes carry the trial label. To register it, choose Help > Register.";
    static final String[] STATE_TEXTS = { "Unregistered trial copy", "Registered copy", "Unregistered copy: the trial period has ended" };
    static final String EXPIRED_TEXT = "The trial period of this copy has ended. Activate it to go on.";

    private static RegisterEngine engine;

    private final String name;
    private final String version;

    private RegisterToolkit(String name, String version)
    {
        this.name = name;
        this.version = version;
    }

    public String getProductName()
    {
        return name;
    }

    public String getProductVersion()
    {
        return version;
    }

    public String getProductId()
    {
        return PRODUCT_ID;
    }

    /**
     * 1 when this copy is registered (by its licence, or by a seat on the
     * dongle server: both keep it in {@code SoftProperty}); else 0, or 2 once
     * the trial has ended.
     */
    public static int getRegisterState()
    {
        if (SoftProperty.isRegistered())
        {
            return REGISTERED;
        }
        return engine != null && engine.isExpired() ? EXPIRED : TRIAL;
    }

    public static RegisterEngine getEngine()
    {
        return engine;
    }

    /** Sets up the engine over the register, trial, licence and request files in dir. */
    public static int initialize(File dir, String name, String version)
    {
        RegisterEngine created = RegisterEngine.create();
        created.initialize(new File(dir, PRODUCT_ID + ".reg"), new File(dir, PRODUCT_ID + ".trial"), PRODUCT_ID, new RegisterToolkit(name, version));
        engine = created;
        return update();
    }

    /** The program's engine, over the files in the user's folder. */
    private static int initialize(Frame owner)
    {
        return initialize(new File(System.getProperty("user.home"), "." + PRODUCT_ID), owner.getTitle(),
            SoftProperty.getVersion() / 100 + "." + SoftProperty.getVersion() % 100 + " (" + SoftProperty.getRelease() + ")");
    }

    static int update()
    {
        if (engine.isLicensed())
        {
            SoftProperty.setRegistered(true);
        }
        return getRegisterState();
    }

    /**
     * At the start: an unregistered copy shows the trial dialog, and one whose
     * trial has ended the activation dialog next. Returns the state; 2 means
     * the program must not go on.
     */
    public static int start(Frame owner)
    {
        int state = initialize(owner);
        if (state != REGISTERED)
        {
            DefaultTrialDlgInfo info = new DefaultTrialDlgInfo();
            info.setMessage(state == EXPIRED ? EXPIRED_TEXT : TRIAL_TEXT);
            info.setText("OK");
            info.setEnabled(true);
            TrialDlg dialog = new TrialDlg(owner, owner.getTitle(), info);
            dialog.setLocationRelativeTo(owner);
            dialog.setVisible(true);
            if (state == EXPIRED)
            {
                state = showActivationDialog(owner);
            }
        }
        return state;
    }

    /** The register command: the activation dialog, then the state it leaves. */
    public static int showActivationDialog(Frame owner)
    {
        if (engine == null)
        {
            initialize(owner);
        }
        ActivationDialog dialog = new ActivationDialog(owner, engine);
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        return update();
    }

    /** The about command: the about panel beside the product, its version and its registration. */
    public static void showAbout(Frame owner)
    {
        if (engine == null)
        {
            initialize(owner);
        }
        JPanel panel = new JPanel(new BorderLayout(12, 0));
        panel.add(new AboutPanel(), BorderLayout.WEST);
        panel.add(new JLabel("<html><b>" + engine.getProductName() + "</b><br>Version " + engine.getProductVersion()
            + "<br><br>" + STATE_TEXTS[getRegisterState()] + "</html>"), BorderLayout.CENTER);
        JOptionPane.showMessageDialog(owner, panel, "About " + engine.getProductName(), JOptionPane.PLAIN_MESSAGE);
    }
}
