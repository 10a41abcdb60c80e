/*
 * Service process steps as a list of LayoutModel entries.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.LayoutModel;

import java.io.Serializable;
import java.util.List;

public class ServiceProcessModel implements Serializable {
    public List<LayoutModel> process;
}
