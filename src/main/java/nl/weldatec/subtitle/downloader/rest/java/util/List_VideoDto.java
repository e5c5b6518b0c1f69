/*
 * Concrete ArrayList of VideoDto, so a video list can be requested as a non-generic class.
 */
package nl.weldatec.subtitle.downloader.rest.java.util;

import java.util.ArrayList;

import nl.weldatec.subtitle.downloader.dto.VideoDto;

public class List_VideoDto
    extends ArrayList<VideoDto>
{


}
