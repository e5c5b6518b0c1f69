package nl.weldatec.subtitle.downloader.operation;

/**
* Parameter for the Async operation
*/
public interface OperationDto {
}
