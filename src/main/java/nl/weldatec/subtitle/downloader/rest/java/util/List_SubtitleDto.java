/*
 * Concrete ArrayList of SubtitleDto, so a subtitle list can be requested as a non-generic class.
 */
package nl.weldatec.subtitle.downloader.rest.java.util;

import java.util.ArrayList;

import nl.weldatec.subtitle.downloader.dto.SubtitleDto;

public class List_SubtitleDto
    extends ArrayList<SubtitleDto>
{


}
