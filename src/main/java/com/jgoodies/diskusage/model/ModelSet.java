package com.jgoodies.diskusage.model;

import java.io.Serializable;

import javax.swing.table.TableModel;

/**
 * Unifies access to the usage models, top lists and table models.
 */
public interface ModelSet extends Serializable {

    UsageModel getPrimaryModel();

    UsageModel getSecondaryModel();

    UsageModel getTertiaryModel();

    TopList getTopSetOne();

    TopList getTopSetTwo();

    TopList getTopSetThree();

    /**
     * Returns the primary TableModel.
     */
    TableModel getPrimaryTable();


    TableModel getSecondaryTable();


    TableModel getTertiaryTable();
}
