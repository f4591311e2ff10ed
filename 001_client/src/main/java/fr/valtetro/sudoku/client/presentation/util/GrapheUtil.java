package fr.valtetro.sudoku.client.presentation.util;

import fr.valtetro.framework.client.presentation.util.Messages;

import java.awt.Color;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.TickUnitSource;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Classe utilitaire pour l'affichage des graphiques.
 * 
 */
public class GrapheUtil {
	
	// Attributs --------------------------------------------------------------
	
	/** Temps max pour les graphe sur le temps de résolution. */  
	private static final int TEMPS_MAX = 90;
	
	// Methodes ---------------------------------------------------------------

	/**
	 * Retourne un camembert représentant les performances d'un joueur lors d'un duel.
	 * @param pParent Composant parent du graphe.
	 * @param pWidth Largeur du graphe.
	 * @param pHeight Hauteur du graphe.
	 * @param pValeurs Tableau des valeurs des différentes catégories représentées.
	 * @return Une image.
	 */
	public static Image getCamembertDuel(Control pParent, int pWidth, int pHeight, Integer... pValeurs) {
		
		// Each value is keyed by its index, so equal values still give separate sections, and
		// section i takes the colour set below for index i.
		DefaultPieDataset vPieDataset = new DefaultPieDataset();
		for (int i=0; i<pValeurs.length; i++) {
	        vPieDataset.setValue(new Integer(i), new Integer(pValeurs[i]));
		}
		
        // The chart has an empty title and no legend, tooltips or URLs, so the image is static and
        // unlabelled.
        JFreeChart chart = ChartFactory.createPieChart3D("", vPieDataset, false, false, false);
        
        chart.setBorderVisible(false);
        chart.setAntiAlias(true);
		PiePlot3D vPiePlot = (PiePlot3D) chart.getPlot();
		// A null generator removes the section labels.
		vPiePlot.setLabelGenerator(null);
		vPiePlot.setForegroundAlpha(0.8f);
		// A transparent plot lets the chart background show through; createChartImage sets that
		// background to the parent's colour.
		vPiePlot.setBackgroundAlpha(0f);
		vPiePlot.setStartAngle(70);
		// Only indices 0 to 4 get a fixed colour. A sixth value or beyond gets the plot's default
		// paint.
		vPiePlot.setSectionPaint(0, new Color(0, 255, 0));
		vPiePlot.setSectionPaint(1, new Color(30, 220, 0));
		vPiePlot.setSectionPaint(2, new Color(255, 127, 0));
		vPiePlot.setSectionPaint(3, new Color(200,   0, 0));
		vPiePlot.setSectionPaint(4, new Color(255,   0, 0));

		return createChartImage(pParent, chart, pWidth, pHeight);
	}
	
	/**
	 * Retourne un graphe représentant le pourcentage de grilles finies en fonction du
	 * temps de résolution (en minutes).
	 * @param pParent Composant parent du graphe.
	 * @param pWidth Largeur du graphe.
	 * @param pHeight Hauteur du graphe.
	 * @param pValeurs Tableau des valeurs des différentes catégories représentées.
	 * @return Une image.
	 */
	public static Image getCourbeTempsResolution(Control pParent, int pWidth, int pHeight, int[] pValeurs) {
		
		// The axis ends at 30, 60 or 90 minutes, chosen from the last non-zero value.
		double vMaxRange = getMaxRange(pValeurs);
		
		XYSeries series = new XYSeries("Random Data");
		
		for (int i=0; i<pValeurs.length; i++) {
			// Points past the axis end are dropped. With 90 values and an end of 30, indices 0 to
			// 30 are kept, and the last one sits at 30 minutes.
			if (i > pValeurs.length * vMaxRange / TEMPS_MAX) {
				break;
			}
			// Index i maps to i*90/length minutes, so 180 values give half-minute steps. An empty
			// array leaves the series empty.
			series.add(new Double(i*(double) TEMPS_MAX / pValeurs.length), new Integer(pValeurs[i]));
		}
		
		XYSeriesCollection data = new XYSeriesCollection(series);
        
        JFreeChart chart = ChartFactory.createXYLineChart(
        		"", 
        		Messages.getMessage("Graphe.minutes.axe"), 
        		"", 
        		data,
	            PlotOrientation.VERTICAL, 
	            false,
	            false, 
	            false);
        
        chart.setBorderVisible(false);
        chart.setAntiAlias(true);
        
        XYPlot vPlot = (XYPlot) chart.getPlot();
        // Range ticks are hidden, so only the shape of the curve is shown, not its values.
        ValueAxis vRangeAxis = vPlot.getRangeAxis();
        vRangeAxis.setTickLabelsVisible(false);
        vRangeAxis.setTickMarksVisible(false);

        NumberAxis vDomainAxis = (NumberAxis) vPlot.getDomainAxis();
        // Integer tick units keep the domain ticks on whole minutes.
        TickUnitSource units = NumberAxis.createIntegerTickUnits();
        vDomainAxis.setStandardTickUnits(units);
        // Setting the range after the series is built overrides auto-ranging, so the axis ends
        // exactly at 30, 60 or 90.
        vDomainAxis.setRange(0, vMaxRange);
        
		return createChartImage(pParent, chart, pWidth, pHeight);
	}
	
	/**
	 * Retourne l'abscisse maximum du graphe. En effet, certaines grilles peuvent être 
	 * résolues assez rapidement permettant ainsi de réaliser un étalonnage de 30, 60
	 * ou 90 minutes sur l'abscisse.
	 * Cette méthode permet de connaître la valeur max de l'empan.
	 * @param pValeurs tableau de valeurs du graphe.
	 * @return Valeur max.
	 */
	private static double getMaxRange(int[] pValeurs) {
		
		// Scans from the end for the last non-zero value. Index 0 is never examined, so a value
		// found only there still gives 90.
		for (int i=pValeurs.length-1; i>0; i--) {
			if (pValeurs[i] != 0) {
				// This is the position of that value as a fraction of the array. With 90 values,
				// index 20 gives 0.22 and a 30-minute axis, and index 40 gives 0.44 and 60. Index
				// 30 gives 0.333 and also 60, because the thresholds are 0.33 and 0.66.
				double ratio = (double) i/pValeurs.length;
				if (ratio < 0.33) {
					return 30;
				}
				if (ratio < 0.66) {
					return 60;
				}
				break;
			}
		}
		// Also reached for an empty or all-zero array.
		return 90;
	}

	/**
	 * Retourne un graphe représentant le pourcentage de joueurs connectés en fonction de
	 * l'heure du jour.
	 * @param pParent Composant parent du graphe.
	 * @param pWidth Largeur du graphe.
	 * @param pHeight Hauteur du graphe.
	 * @param pValeurs Tableau des valeurs des différentes catégories représentées.
	 * @return Une image, ou null si toutes les valeurs sont nulles.
	 */
	public static Image getCourbeConnexion(Control pParent, int pWidth, int pHeight, int[] pValeurs) {
		
		XYSeries series = new XYSeries("Random Data");
		
		boolean vVide = true;
		for (int i=0; i<pValeurs.length; i++) {
			// Index i maps to i*24/length hours, so 48 values give half-hour steps.
			series.add(new Double(i*24.0 / pValeurs.length), new Integer(pValeurs[i]));
			if (pValeurs[i] > 0) {
				vVide = false;
			}
		}
		
		// Returns null when no value is positive, including for an empty array. Callers must check
		// for null before drawing.
		if (vVide) {
			return null;
		}
		
		XYSeriesCollection data = new XYSeriesCollection(series);
        
        JFreeChart chart = ChartFactory.createXYLineChart(
        		"", 
        		Messages.getMessage("Graphe.heures.axe"), 
        		"", 
        		data,
	            PlotOrientation.VERTICAL, 
	            false,
	            false, 
	            false);
        
        chart.setBorderVisible(false);
        // pour éviter la pixellisation de la courbe
        chart.setAntiAlias(true);
        
        XYPlot vPlot = (XYPlot) chart.getPlot();
        ValueAxis vRangeAxis = vPlot.getRangeAxis();
        vRangeAxis.setTickLabelsVisible(false);
        vRangeAxis.setTickMarksVisible(false);

        NumberAxis vDomainAxis = (NumberAxis) vPlot.getDomainAxis();
        TickUnitSource units = NumberAxis.createIntegerTickUnits();
        vDomainAxis.setStandardTickUnits(units);
        // The domain always spans the whole day, whatever the data.
        vDomainAxis.setRange(0, 24);
        
		return createChartImage(pParent, chart, pWidth, pHeight);
	}
	
	/**
	 * Effectue la conversion du graphique JFreeChart en image SWT.
	 * @param parent Composant parent du graphe.
	 * @param chart Graphe JFreeChart.
	 * @param width Largeur du graphe.
	 * @param height Hauteur du graphe.
	 * @return Une image SWT.
	 */
	private static Image createChartImage(org.eclipse.swt.widgets.Control parent,
			JFreeChart chart, int width, int height) {
	
		/* Récupération de la couleur de fond et intégration
		 * de la couleur de fond au graphe. */
		org.eclipse.swt.graphics.Color swtBackground = parent.getBackground();
		// The SWT colour is copied into AWT so the chart background matches the parent control.
		Color awtBackground = 
			new Color(swtBackground.getRed(), 
					  swtBackground.getGreen(), 
					  swtBackground.getBlue());
		chart.setBackgroundPaint(awtBackground);

		/* Création d'une image de type AWT. */
		java.awt.image.BufferedImage bufferedImage = chart.createBufferedImage(width, height, null);
		// The cast relies on the image being backed by packed int pixels. Any other buffer type
		// throws ClassCastException.
		java.awt.image.DataBuffer buffer = bufferedImage.getRaster().getDataBuffer();
		java.awt.image.DataBufferInt intBuffer = (java.awt.image.DataBufferInt) buffer;

		/* Création d'un tableau RGB correspondant au graphe 
		 * en vue de la conversion en image SWT. */
		org.eclipse.swt.graphics.PaletteData paletteData = 
			new org.eclipse.swt.graphics.PaletteData(0xFF0000, 0xFF00, 0xFF);
		// At 32 bits with these masks, each int is read as red, green and blue bytes. The alpha
		// byte is ignored.
		org.eclipse.swt.graphics.ImageData imageData = 
			new org.eclipse.swt.graphics.ImageData(width, height, 32, paletteData);

		/* Conversion de l'image AWT en image SWT. */
		for (int bank = 0; bank < intBuffer.getNumBanks(); bank++) {
			int[] bankData = intBuffer.getData(bank);
			// Each bank is written in one call, starting at column 0 of row "bank", with its whole
			// array length as the pixel count.
			imageData.setPixels(0, bank, bankData.length, bankData, 0);
		}
		
		/* Création de l'image SWT. L'image finale. */
		Image vImage = new Image(parent.getDisplay(), imageData);
		
		// The caller owns the returned SWT image and must dispose it, since it holds a native
		// resource.
		return vImage;
	}

}
