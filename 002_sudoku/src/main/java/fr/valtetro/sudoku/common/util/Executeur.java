/*
 * Runs external commands with Runtime.exec and waits for them to exit. The three executeCommande
 * variants differ only in how the argument list is built: a single string, a command plus extra
 * parameters, or a ready-made array. All of them pass the started Process to execute. execute
 * hands stderr and stdout to two StreamGobbler threads and blocks until the process exits. It
 * returns the exit code together with both gobblers.
 */
package fr.valtetro.sudoku.common.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class Executeur {
  private static final Logger LOG = Logger.getLogger(Executeur.class);
  
  private Executeur() {}

  public static ResultatExecuteur executeCommande(String pCommande) throws IOException,
          InterruptedException {
      Runtime vRuntime = Runtime.getRuntime();
      // Runtime.exec(String) splits the string on whitespace itself and starts no shell, so
      // quotes, pipes and redirections are not interpreted.
      Process vProcess = vRuntime.exec(pCommande);
      return execute(vProcess);
  }

  public static ResultatExecuteur executeCommande(String pCommande, String[] pParametres)
          throws IOException, InterruptedException {
      if (LOG.isDebugEnabled()) {
          LOG.debug("Exécution de " + pCommande + ", avec les paramètres :");
          if (pParametres != null) {
              for (int i = 0; i < pParametres.length; i++) {
                  if (LOG.isDebugEnabled()) {
                      LOG.debug(pParametres[i]);
                  }
              }
          }
      }
      Runtime vRuntime = Runtime.getRuntime();
      // La commande, découpée sur les blancs, puis les paramètres forment la liste des arguments ;
      // l'environnement courant est hérité.
      List<String> vArguments = new ArrayList<>(Arrays.asList(pCommande.trim().split("\\s+")));
      // With null parameters, only the whitespace-split words of the command are run.
      if (pParametres != null) {
          vArguments.addAll(Arrays.asList(pParametres));
      }
      Process vProcess = vRuntime.exec(vArguments.toArray(new String[0]));
      return execute(vProcess);
  }

  public static ResultatExecuteur executeCommande(String[] pCommandes) throws IOException,
          InterruptedException {
      if (LOG.isDebugEnabled()) {
          LOG.debug("Exécution de " + pCommandes);
      }
      Runtime vRuntime = Runtime.getRuntime();
      Process vProcess = vRuntime.exec(pCommandes);
      return execute(vProcess);
  }

  public static ResultatExecuteur execute(Process pProcess) throws InterruptedException {
      StreamGobbler errorGobbler = new StreamGobbler(pProcess.getErrorStream(), "ERROR");
      StreamGobbler outputGobbler = new StreamGobbler(pProcess.getInputStream(), "OUTPUT");
      // Both gobblers are started before waitFor, because a child process whose output pipe is
      // never read can block once the pipe buffer fills.
      errorGobbler.start();
      outputGobbler.start();
      int vReturnValue = pProcess.waitFor();
      if (LOG.isDebugEnabled()) {
          LOG.debug("Code de Retour : " + vReturnValue);
      }
      return new ResultatExecuteur(vReturnValue, outputGobbler, errorGobbler);
  }
  
  public static void main(String[] args) {
    try {
      ResultatExecuteur vCommande = Executeur.executeCommande("ipconfig /all");
      String vSortie = vCommande.getSortieStandard().getContenu();
      // Splitting on the MAC-address pattern leaves the addresses as the gaps between tokens.
      String[] tok = vSortie.split("([0-9a-fA-F]{2}[:-]){5}[0-9a-fA-F]{2}");
      if (tok.length > 1) {
        int to = 0;
        for (int i = 0; i < tok.length -1; i++) {
          // The gap between token i and token i+1 is the matched address. For "a 00-11-22-33-44-55
          // b", the tokens are "a " and " b", so from is 2, to is 19, and the substring is the
          // address.
          int from = vSortie.indexOf(tok[i], to) + tok[i].length();
          to = vSortie.indexOf(tok[i + 1], from) ;
          String vMac = vSortie.substring(from, to);
          System.err.println(vMac);
        }
      }
    } catch (IOException vEx) {
      vEx.printStackTrace();
    } catch (InterruptedException vEx) {
      vEx.printStackTrace();
    }
  }
}
