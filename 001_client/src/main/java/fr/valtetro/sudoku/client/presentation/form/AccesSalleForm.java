/*
 * Turns the selection in a table of rooms into a request bean that holds the chosen room's id.
 * Before entry it checks that a room is selected and, when the constructor flag asks for it, that
 * a PasDePartieEnCoursForm validates without errors.
 */
package fr.valtetro.sudoku.client.presentation.form;

import fr.valtetro.framework.client.presentation.form.FormAbstract;
import fr.valtetro.sudoku.client.coordination.formbean.AccesSalleFormBean;
import fr.valtetro.sudoku.common.bean.SalleBean;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

public class AccesSalleForm extends FormAbstract
{
	private TableViewer mSalles = null;
	private PasDePartieEnCoursForm mPasDePartieEnCoursForm = null;
	/**
	 * Set once by the constructor; when false, validation only requires a selection.
	 */
	private boolean mVerifiePresenceSalle = false;
	
	public AccesSalleForm(TableViewer pSalles, boolean pVerifiePresenceSalle)
	{
		mSalles = pSalles;
		this.mVerifiePresenceSalle = pVerifiePresenceSalle;
		mPasDePartieEnCoursForm = new PasDePartieEnCoursForm();
	}

	@Override
	public AccesSalleFormBean getFormBean()
	{
		String vSalleId = null;
		ISelection vSelection = mSalles.getSelection();
		if (!vSelection.isEmpty())
		{
			// Only the first element counts, so a multi-row selection yields the first room's id,
			// and an empty one leaves the id null.
			SalleBean vSalle = (SalleBean)((IStructuredSelection)vSelection).getFirstElement();
			vSalleId = vSalle.getId();
		}
		return new AccesSalleFormBean(vSalleId);
	}

	@Override
	public void executerValidation()
	{
		ISelection vSelection = mSalles.getSelection();
		if (vSelection.isEmpty())
		{
			ajouteErreur(mSalles.getControl(), getMessage("ListeSallesVue.aucuneSelection.erreur"));
		}
		else if (mVerifiePresenceSalle)
		{//il n'est pas possible de rentrer dans une salle si on a une partie en cours
			ajouteErreurs(mPasDePartieEnCoursForm.valider().getErreurs());
		}
	}
}
