/*
 * Runs the test suite inside the real client. A daemon thread waits for an active workbench
 * window, then queues the JUnit run on the display thread. Meanwhile the main thread starts the
 * stub server and blocks in Application.run. Closing the workbench after the tests lets run
 * return, so the server is stopped and the result printed. The exit code is 0 when all tests pass,
 * 1 on failures, and 2 when the tests never ran.
 */
package fr.valtetro.sudoku.client.tests;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import fr.valtetro.sudoku.client.presentation.Application;

/**
 * Démarre le vrai programme (Application.run), attend que sa fenêtre soit ouverte, lance les tests
 * JUnit sur le thread de l'interface puis ferme le workbench. Écrit "N passed, N failed".
 */
public class TestApplication implements IApplication {
    /**
     * Volatile because it is written on the display thread and read on the starting thread after
     * run returns.
     */
    private volatile Result mResultat;

    public Object start(IApplicationContext pContext) throws Exception {
        Thread vLanceur = new Thread("lanceur des tests") {
            public void run() {
                attendreFenetre();
                // Tests run on the display thread because they drive the interface; asyncExec
                // leaves the waiting thread free to end.
                Display.getDefault().asyncExec(() -> {
                    try {
                        JUnitCore vCore = new JUnitCore();
                        vCore.addListener(new TextListener(System.out));
                        mResultat = vCore.run(TousLesTests.class);
                    } catch (Throwable vT) {
                        vT.printStackTrace();
                    } finally {
                        // Without this close, Application.run would never return and the program
                        // would stay open after the tests.
                        Outils.fermerWorkbench();
                    }
                });
            }
        };
        vLanceur.setDaemon(true);
        vLanceur.start();
        // Started before the client so that the server.host and server.port properties are already
        // set when it starts.
        ServeurDeTest.demarrer();
        try {
            new Application().run(pContext.getArguments().get(IApplicationContext.APPLICATION_ARGS));
        } finally {
            ServeurDeTest.arreter();
        }
        // Null when JUnit threw before returning a result.
        if (mResultat == null) {
            System.out.println("0 passed, 1 failed (the in-OSGi tests did not run)");
            return Integer.valueOf(2);
        }
        for (Failure vEchec : mResultat.getFailures()) {
            System.out.println("FAILED: " + vEchec.getTestHeader() + ": " + vEchec.getMessage());
        }
        int vEchecs = mResultat.getFailureCount();
        System.out.println((mResultat.getRunCount() - vEchecs) + " passed, " + vEchecs + " failed");
        return vEchecs == 0 ? IApplication.EXIT_OK : Integer.valueOf(1);
    }

    /**
     * Attend que le workbench tourne avec une fenêtre active.
     */
    private static void attendreFenetre() {
        // 600 tries of 100 ms give about 60 seconds; on timeout the tests are queued anyway.
        for (int i = 0; i < 600; i++) {
            if (PlatformUI.isWorkbenchRunning()) {
                Boolean[] vOuverte = new Boolean[1];
                // The window is read on the display thread, and the one-cell array carries the
                // answer out of the lambda.
                Display.getDefault().syncExec(() -> vOuverte[0] = PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null);
                if (vOuverte[0]) {
                    return;
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException vE) {
                return;
            }
        }
    }

    public void stop() {
    }
}
