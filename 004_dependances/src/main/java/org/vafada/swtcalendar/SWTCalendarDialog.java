package org.vafada.swtcalendar;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Une fenêtre modale qui présente un calendrier SWTCalendar pour choisir une date.
 */
public class SWTCalendarDialog {
    /**
     * La fenêtre.
     */
    private final Shell mShell;

    /**
     * Le calendrier.
     */
    private final SWTCalendar mCalendrier;

    /**
     * Construit la fenêtre sur l'écran donné.
     * 
     * @param pDisplay l'écran
     */
    public SWTCalendarDialog(Display pDisplay) {
        mShell = new Shell(pDisplay, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
        mShell.setLayout(new GridLayout(1, false));
        mCalendrier = new SWTCalendar(mShell);
        Button vFermer = new Button(mShell, SWT.PUSH);
        vFermer.setText("OK");
        vFermer.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
        vFermer.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event pEvent) {
                mShell.close();
            }
        });
        mShell.setDefaultButton(vFermer);
    }

    /**
     * @param pListener prévenu à chaque date choisie
     */
    public void addDateChangedListener(SWTCalendarListener pListener) {
        mCalendrier.addSWTCalendarListener(pListener);
    }

    /**
     * Place le calendrier sur une date ; une date nulle est ignorée.
     * 
     * @param pDate la date
     */
    public void setDate(Date pDate) {
        if (pDate != null) {
            Calendar vCalendar = Calendar.getInstance();
            vCalendar.setTime(pDate);
            mCalendrier.setCalendar(vCalendar);
        }
    }

    /**
     * Centre la fenêtre sur la fenêtre parente.
     * 
     * @param pParent la fenêtre parente
     */
    public void centrer(Shell pParent) {
        mShell.pack();
        Rectangle vParent = pParent != null ? pParent.getBounds() : mShell.getDisplay().getPrimaryMonitor().getBounds();
        Rectangle vTaille = mShell.getBounds();
        mShell.setLocation(vParent.x + (vParent.width - vTaille.width) / 2, vParent.y + (vParent.height - vTaille.height) / 2);
    }

    /**
     * Ouvre la fenêtre et attend qu'elle soit fermée.
     */
    public void open() {
        // l'écran est pris avant open(), qui peut traiter des événements qui ferment déjà la fenêtre
        Display vDisplay = mShell.getDisplay();
        mShell.pack();
        mShell.open();
        while (!mShell.isDisposed()) {
            if (!vDisplay.readAndDispatch()) {
                vDisplay.sleep();
            }
        }
    }
}
