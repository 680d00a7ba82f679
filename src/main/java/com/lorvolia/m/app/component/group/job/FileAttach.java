package com.lorvolia.m.app.component.group.job;

import com.lorvolia.m.app.component.group.model.Attachment;

/**
 * Image of an event result. It has the same fields as any attachment; the own type lets the parser
 * build the winner images as FileAttach items.
 */
public class FileAttach extends Attachment {
}
